-- Example animal staging table, for a first ANIMALS run (or FULL): run it after CONFIG, which creates the Svarog tables.
-- It is a view, so that VET_FARMER_ID is the object id of the farmer that FARMERS (or FULL) has imported by the time
-- ANIMALS reads it. Each row is a new animal (ANIMAL_UPDATE 0, ANIMAL_ID 0) linked to its farmer (UPDATE_TYPE 1).
DROP VIEW IF EXISTS SVAROG.ANIMAL_IMPORT_IACSIMP;
CREATE VIEW SVAROG.ANIMAL_IMPORT_IACSIMP AS
    SELECT 1 UPDATE_TYPE, 0 ANIMAL_UPDATE, 0 ANIMAL_ID, 0 ANIMAL_PKID, 0 LINK_ID, 0 LINK_PKID, R.OBJECT_ID VET_FARMER_ID,
        A.EAR_TAG_NUMBER, A.ANIMAL_RACE, A.GENDER, A.BIRTH_DATE
    FROM SVAROG.SVAROG R JOIN SVAROG.FARMER F ON F.PKID = R.META_PKID
    JOIN (VALUES ('FIC001', 'MK1001', '38', 'F', DATE '2014-03-01'), ('FIC001', 'MK1002', '7', 'M', DATE '2015-06-12'),
        ('FIC002', 'MK2001', '6', 'F', DATE '2013-09-20')) A (FIC, EAR_TAG_NUMBER, ANIMAL_RACE, GENDER, BIRTH_DATE)
    ON A.FIC = F.FIC;
