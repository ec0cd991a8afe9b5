/*
 * Integration tests that run the drasario loaders and importers against a real database and then
 * check what they saved with direct SQL on the Svarog tables. Each test rebuilds the database
 * through newDatabase or configured, then calls loaders and importers in the order the code needs:
 * configuration first, then farmers, then the parcels, members and animals that hang under them.
 * Every helper opens and closes its own connection, so a check never shares a transaction with the
 * code it checks. count, field and links read an object's repo row and its type row together, and
 * the database is the only state the tests share.
 */
package drasario;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileReader;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;

import org.apache.commons.io.IOUtils;
import org.h2.tools.RunScript;
import org.junit.jupiter.api.Test;

import com.prtech.svarog.DbConnection;
import com.prtech.svarog.DbUtil;

// Each test starts from a new database holding the example staging tables (example/staging.sql).
class SvarogImportTest {

	/**
	 * One loader step taken as a method reference: 0 means success, and any other value is a
	 * failure code that loadConfig hands back unchanged.
	 */
	interface Loader {
		long load() throws Exception;
	}

	// the loaders of SvarogImport.loadConfig, in its order, up to the first that fails (loadConfig ends in System.exit)
	static long loadConfig() throws Exception {
		loadData loader = new loadData();
		// Steps run in array order, and the first nonzero result stops the rest. After a failure,
		// no later step has saved anything, as configFailsOnAMissingCrop checks with its count of
		// zero form types.
		Loader[] loaders = { loader::loadOrgUnits, loader::loadRegionalOffices, loader::loadLandUseCodes, loader::loadAnimalTypes,
				loader::createApplicationTypeEDBAR2016, loader::loadLandMeasures, loader::linkLandMeasuresWithCrops,
				loader::loadYNdocsForLandMeasures, loader::loadDefaultDocsForLandMeasure, loader::loadFieldsForDocsForLandMeas,
				loader::loadAnimalMeasures, loader::loadAnimalYNdocs, loader::loadDocumentsForAnimals, loader::loadFieldsForAnimalDocs,
				loader::loadSuppTypesLinksWithAnimals, loader::loadDocumentBasicDataForFarmer, loader::loadMeasForAdditionalSupport,
				loader::loadYNdocsForAdditionalSupp, loader::loadLandMeasureLinks };
		for (Loader step : loaders) {
			long result = step.load();
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}

	static void newDatabase(String... sql) throws Exception {
		// DROP ALL OBJECTS removes every table, view and sequence, so nothing survives from an
		// earlier test. configured passes no extra statements, so the staging script alone must
		// rebuild everything the tests query, including the SVAROG tables.
		execute("DROP ALL OBJECTS");
		runScript("example/staging.sql");
		// Extra statements run after the script, so a test can remove rows or tables before any
		// loader runs.
		for (String statement : sql) {
			execute(statement);
		}
	}

	/**
	 * Most tests start here: a fresh database with the whole configuration loaded, and the
	 * assertion ends the test at once if any loader step failed.
	 */
	static void configured() throws Exception {
		newDatabase();
		assertEquals(0, loadConfig());
	}

	static void runScript(String file) throws Exception {
		try (Connection conn = DbConnection.getDBConnection(); FileReader script = new FileReader(file)) {
			RunScript.execute(conn, script);
		}
	}

	static void execute(String sql) throws Exception {
		try (Connection conn = DbConnection.getDBConnection(); Statement st = conn.createStatement()) {
			st.execute(sql);
		}
	}

	static Object value(String sql) throws Exception {
		try (Connection conn = DbConnection.getDBConnection(); ResultSet rs = conn.createStatement().executeQuery(sql)) {
			// Only the first column of the first row is read, and no row gives null. farmer,
			// animal and link then throw a NullPointerException when the object they look for is
			// missing.
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	static long count(String table, String where) throws Exception {
		return ((Number) field("COUNT(*)", table, where)).longValue();
	}

	static Object field(String field, String table, String where) throws Exception {
		// R is the repo row (OBJECT_ID, PARENT_ID, STATUS) and T the row of the type's own table.
		// The where text is pasted in as it is, so callers quote their own values.
		return value("SELECT " + field + " FROM SVAROG.SVAROG R JOIN SVAROG." + table + " T ON T.PKID = R.META_PKID WHERE " + where);
	}

	static long links(String linkType, String where) throws Exception {
		// The subquery takes every LINK_TYPE row with that name, so a name saved for several
		// object type pairs counts the links of all of them.
		return count("LINK", "T.LINK_TYPE_ID IN (SELECT PKID FROM SVAROG.LINK_TYPE WHERE LINK_TYPE = '" + linkType + "') AND " + where);
	}

	static long farmer(String fic) throws Exception {
		// Gives a farmer's OBJECT_ID, the id that links and PARENT_ID refer to.
		return ((Number) field("R.OBJECT_ID", "FARMER", "T.FIC = '" + fic + "'")).longValue();
	}

	static long animal(String earTag) throws Exception {
		return ((Number) field("R.OBJECT_ID", "ANIMAL", "T.EAR_TAG_NUMBER = '" + earTag + "'")).longValue();
	}

	@Test
	void configLoadsEveryPart() throws Exception {
		configured();
		// The expected counts come from the example staging data, so changing that data changes
		// these numbers.
		assertEquals(33, count("ORG_UNITS", "1 = 1"));
		assertEquals(84, count("REGIONAL_OFFICE", "1 = 1"));
		// The where clause also checks that each land use code got a label code made of the prefix
		// and its own code, not just that 648 rows exist.
		assertEquals(648, count("LAND_USE_CODE", "T.LABEL_CODE = 'land_use_code.' || T.LAND_USE_CODE"));
		assertEquals(33, count("ANIMAL_TYPE", "1 = 1"));
		// The application type's object id, used below to tell its links apart from the others.
		long appType = ((Number) field("R.OBJECT_ID", "APPLICATION_TYPE", "T.DESCRIPTION = 'Единствено барање 2016'")).longValue();
		assertEquals(33, count("SUPPORT_TYPE", "1 = 1"));
		assertEquals(33, links("LINK_SUPPORT_TYPE_WITH_APP_TYPE", "T.LINK_OBJ_ID_2 = " + appType));
		assertEquals(324, links("LINK_SUPPORT_TYPE_WITH_LAND_USE_CODE", "1 = 1"));
		assertEquals(118, count("FORM_TYPE", "1 = 1"));
		// 117 parent links point to something other than the application type. The one link from
		// the basic data form type to the application type is checked next.
		assertEquals(117, links("FORM_TYPE_PARENT", "T.LINK_OBJ_ID_2 <> " + appType));
		long basicData = ((Number) field("R.OBJECT_ID", "FORM_TYPE", "T.LABEL_CODE = 'mk.BasicDataFarmerDoc'")).longValue();
		assertEquals(1, links("FORM_TYPE_PARENT", "T.LINK_OBJ_ID_1 = " + basicData + " AND T.LINK_OBJ_ID_2 = " + appType));
		assertEquals(7, links("FORM_FIELD_LINK", "T.LINK_OBJ_ID_1 = " + basicData));
		assertEquals(8, count("FORM_FIELD_TYPE", "T.CODE_LIST_ID IS NOT NULL"));
		assertEquals(68, links("LINK_SUPPORT_TYPE_WITH_ANIMAL_TYPE", "1 = 1"));
		assertEquals(7, links("LINK_BASIC_MEASURE_WITH_ADDITIONAL", "1 = 1"));
	}

	@Test
	void configFailsOnAMissingCrop() throws Exception {
		newDatabase("DELETE FROM SVAROG.CROP_IACSIMP WHERE LAND_USE_CODE = '283'");
		assertEquals(-2, loadConfig());
		assertEquals(0, count("FORM_TYPE", "1 = 1"));
	}

	@Test
	void documentLoadersFailOnWhatIsMissing() throws Exception {
		configured();
		DbUtil dbu = new DbUtil(loadData.token);
		try (Connection conn = DbConnection.getDBConnection()) {
			// Comparing the session count before and after shows that a failing
			// addDocumentToApplication leaves the number of open database sessions unchanged.
			Object sessions = value("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
			// An application type label that does not exist gives -1000, and so does an unknown
			// form type label below.
			assertEquals(-1000L, LoaderUtil.addDocumentToApplication(dbu, "mk.doc", "1", false, 1, true, "Барање 2099", conn));
			assertEquals(sessions, value("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS"));
			assertEquals(-1000L, LoaderUtil.loadGuiMetaDataForFormType(dbu, "mk.no_such_form", "{}", conn));
		}
	}

	@Test
	void farmersAreLinkedToTheirRegionalOffice() throws Exception {
		configured();
		new importData().importFarmers();
		assertEquals(4, count("FARMER", "1 = 1"));
		assertEquals("БЕРОВО", poaOrgUnit("FIC001"));
		assertEquals("ШТИП", poaOrgUnit("FIC002"));
		// FIC003 has no municipality code and comes after FIC002; FIC004's code names no office
		assertEquals(0, links("POA", "T.LINK_OBJ_ID_2 = " + farmer("FIC003")));
		assertEquals(0, links("POA", "T.LINK_OBJ_ID_2 = " + farmer("FIC004")));
	}

	static Object poaOrgUnit(String fic) throws Exception {
		// The query takes a link of any type whose second object is the farmer, and value keeps
		// only the first row. It therefore relies on the farmer having no other links at this
		// point.
		return value("SELECT O.NAME FROM SVAROG.LINK L JOIN SVAROG.SVAROG R ON R.OBJECT_ID = L.LINK_OBJ_ID_1 "
				+ "JOIN SVAROG.ORG_UNITS O ON O.PKID = R.META_PKID WHERE L.LINK_OBJ_ID_2 = " + farmer(fic));
	}

	@Test
	void parcelsAndMembersAreSavedUnderTheirFarmer() throws Exception {
		configured();
		importData importer = new importData();
		importer.importFarmers();
		// Each of these importers saves a row under the matching farmer's OBJECT_ID as PARENT_ID,
		// so importFarmers must run first.
		importer.importLPISParcels();
		importer.importCadParcels();
		importer.importHoldingMembers();
		long fic1 = farmer("FIC001");
		assertEquals(2, count("LPIS_PARCEL", "R.PARENT_ID = " + fic1));
		assertEquals(1, count("LPIS_PARCEL", "R.PARENT_ID = " + farmer("FIC002")));
		assertEquals(1, count("CAD_PARCEL", "R.PARENT_ID = " + fic1));
		assertEquals(1, count("CAD_PARCEL", "R.PARENT_ID = " + farmer("FIC003")));
		assertEquals(1, count("HOLDING_MEMBER", "R.PARENT_ID = " + fic1));
		// the rows whose farmer is missing are not saved
		assertEquals(3, count("LPIS_PARCEL", "1 = 1"));
		assertEquals(2, count("CAD_PARCEL", "1 = 1"));
		assertEquals(2, count("HOLDING_MEMBER", "1 = 1"));
	}

	@Test
	void importsReportAMissingStagingTable() throws Exception {
		// With the tables they read dropped, importFarmers and importCadParcels each return -2
		// rather than throwing.
		newDatabase("DROP TABLE SVAROG.VANAGRAFICA_IACSIMP", "DROP TABLE SVAROG.CAD_IACSIMP");
		assertEquals(-2, new importData().importFarmers());
		assertEquals(-2, new importData().importCadParcels());
	}

	static long link(long animalId) throws Exception {
		// The object id of a link whose first object is the given animal. If there are several
		// such links, whichever row the query returns first wins.
		return ((Number) field("R.OBJECT_ID", "LINK", "T.LINK_OBJ_ID_1 = " + animalId)).longValue();
	}

	static Object status(long objectId) throws Exception {
		return value("SELECT STATUS FROM SVAROG.SVAROG WHERE OBJECT_ID = " + objectId);
	}

	static void stage(int updateType, int animalUpdate, long animalId, long linkId, long farmerId, String earTag, String race)
			throws Exception {
		// Writes the columns in the order of the table created in
		// animalsAreSavedAndTheirLinksMoved. ANIMAL_ID and ANIMAL_PKID both get animalId, LINK_ID
		// and LINK_PKID both get linkId, gender is always F and birth date is NULL.
		execute("INSERT INTO SVAROG.ANIMAL_IMPORT_IACSIMP VALUES (" + updateType + ", " + animalUpdate + ", " + animalId + ", "
				+ animalId + ", " + linkId + ", " + linkId + ", " + farmerId + ", '" + earTag + "', '" + race + "', 'F', NULL)");
	}

	@Test
	void animalsAreSavedAndTheirLinksMoved() throws Exception {
		configured();
		new importData().importFarmers();
		// animals.sql provides SVAROG.ANIMAL_IMPORT_IACSIMP as a view, which is why the second run
		// drops it as a view.
		runScript("example/animals.sql");
		assertEquals(0, new importData().importAnimals());
		assertEquals(3, count("ANIMAL", "1 = 1"));
		// BIRTH_DATE is read back from the ANIMAL table as a Timestamp.
		assertEquals(Timestamp.valueOf("2014-03-01 00:00:00"), field("T.BIRTH_DATE", "ANIMAL", "T.EAR_TAG_NUMBER = 'MK1001'"));
		long mk1002 = animal("MK1002"), mk2001 = animal("MK2001");
		long link1002 = link(mk1002), link2001 = link(mk2001);
		// MK2001 starts out linked to FIC002, the farmer it is moved away from in the second run.
		assertEquals(farmer("FIC002"), ((Number) field("T.LINK_OBJ_ID_2", "LINK", "R.OBJECT_ID = " + link2001)).longValue());

		// a second run: an update, an invalidated link, a moved animal, and an UPDATE_TYPE 6 row that is left out
		execute("DROP VIEW SVAROG.ANIMAL_IMPORT_IACSIMP");
		// The view is replaced by a table with the same columns, so stage can insert the test's
		// own rows.
		execute("CREATE TABLE SVAROG.ANIMAL_IMPORT_IACSIMP (UPDATE_TYPE INT, ANIMAL_UPDATE INT, ANIMAL_ID BIGINT, ANIMAL_PKID BIGINT, "
				+ "LINK_ID BIGINT, LINK_PKID BIGINT, VET_FARMER_ID BIGINT, EAR_TAG_NUMBER VARCHAR(30), ANIMAL_RACE VARCHAR(20), "
				+ "GENDER VARCHAR(10), BIRTH_DATE DATE)");
		// Update type 3 with no link changes MK1001's race to 9. Type 2 invalidates MK1002's link,
		// and type 5 moves MK2001 from FIC002 to FIC003. The type 6 row adds no MK9999, as the
		// unchanged count of 3 animals shows.
		stage(3, 1, animal("MK1001"), 0, farmer("FIC001"), "MK1001", "9");
		stage(2, 2, mk1002, link1002, farmer("FIC001"), "MK1002", "7");
		stage(5, 1, mk2001, link2001, farmer("FIC003"), "MK2001", "6");
		stage(6, 0, 0, 0, farmer("FIC001"), "MK9999", "6");
		assertEquals(0, new importData().importAnimals());
		assertEquals(3, count("ANIMAL", "1 = 1"));
		assertEquals("9", field("T.ANIMAL_RACE", "ANIMAL", "T.EAR_TAG_NUMBER = 'MK1001'"));
		assertEquals("INVALID", status(link1002));
		assertEquals("INVALID", status(link2001));
		assertEquals(1, links("LINK_ANIMAL_FARMER", "R.STATUS = 'VALID' AND T.LINK_OBJ_ID_1 = " + mk2001 + " AND T.LINK_OBJ_ID_2 = "
				+ farmer("FIC003")));

		// a third run validates the invalidated link again
		execute("DELETE FROM SVAROG.ANIMAL_IMPORT_IACSIMP");
		// Type 4 with the old link id turns that same link object back to VALID; status is read
		// from the id the link had before.
		stage(4, 2, mk1002, link1002, farmer("FIC001"), "MK1002", "7");
		assertEquals(0, new importData().importAnimals());
		assertEquals("VALID", status(link1002));
	}

	@Test
	void linkedImportSavesEachRowOnceAndMovesLinks() throws Exception {
		configured();
		new importData().importFarmers();
		// Neither the log table nor the sequence exists after configured, so the test creates both
		// for importTableWithLink, whose IMPORTED rows are counted below.
		execute("CREATE TABLE SVAROG.IMPORT_LOGGER (IMPORT_ID INT, IMPORT_TYPE VARCHAR(20), DT_IMPORT DATE, DT_INSERT DATE, "
				+ "OBJ_ID INT, OBJ_PARENT_ID INT, IMPORT_STATUS VARCHAR(20), IMPORT_NOTE VARCHAR(200))");
		execute("CREATE SEQUENCE SVAROG.IMPORT_ID");
		execute("CREATE TABLE SVAROG.ANIMAL_LINK_IACSIMP AS SELECT * FROM (VALUES ('FIC001', 'MK1001', '38'), "
				+ "('FIC002', 'MK2001', '6')) A (FIC, EAR_TAG_NUMBER, ANIMAL_RACE)");
		DbUtil dbu = new DbUtil(ImportUtil.token);
		ImportUtil.importTableWithLink("svarog.ANIMAL_LINK_IACSIMP", dbu.getTypeIdByName("ANIMAL"), dbu.getTypeIdByName("FARMER"),
				"FIC", "FIC", "LINK_ANIMAL_FARMER", "EAR_TAG_NUMBER");
		assertEquals(2, count("ANIMAL", "R.STATUS = 'VALID'"));
		assertEquals(2, links("LINK_ANIMAL_FARMER", "R.STATUS = 'VALID'"));
		// Two IMPORTED log rows, one for each staged row.
		assertEquals(2L, value("SELECT COUNT(*) FROM SVAROG.IMPORT_LOGGER WHERE IMPORT_STATUS = 'IMPORTED'"));

		// an animal linked to another farmer only is linked to the importing farmer
		long mk1001 = animal("MK1001"), link1001 = link(mk1001);
		try (Connection conn = DbConnection.getDBConnection()) {
			// MK1001 is linked only to FIC001. Linking it to FIC002 returns 0, marks the old link
			// INVALID and adds a valid link to FIC002.
			assertEquals(0L, ImportUtil.createAnimalLink(mk1001, farmer("FIC002"), conn));
		}
		assertEquals("INVALID", status(link1001));
		assertEquals(1, links("LINK_ANIMAL_FARMER", "R.STATUS = 'VALID' AND T.LINK_OBJ_ID_1 = " + mk1001 + " AND T.LINK_OBJ_ID_2 = "
				+ farmer("FIC002")));
	}

	@Test
	void ruleEngineInstallSavesTheRuleWithItsFiles() throws Exception {
		newDatabase();
		SvarogImport.main(new String[] { "RULE_ENGINE_INSTALL" });
		long rule = ((Number) field("R.OBJECT_ID", "RULE_ENGINE_RULE", "T.RULE_NAME = 'submitApplication'")).longValue();
		// LISTAGG joins the rule's actions ordered by SORT_ORDER, so this checks both their labels
		// and their order, 1 to 3.
		assertEquals("rule_engine_actions.checkSubmitDate 1, rule_engine_actions.lpistCrosscheck 2, rule_engine_actions.appliedCrosscheck 3",
				field("LISTAGG(T.ACTION_LABEL || ' ' || T.SORT_ORDER, ', ') WITHIN GROUP (ORDER BY T.SORT_ORDER)", "RULE_ENGINE_ACTION",
						"R.PARENT_ID = " + rule));
		for (String file : new String[] { "ApplicationChecks.jar", "lpis_crosscheck.sql", "applied_crosscheck.sql" }) {
			// The expected bytes come from the same classpath resources, and each saved file must
			// match them exactly.
			try (InputStream expected = LoadRules.class.getResourceAsStream("/rule_engine/files/" + file)) {
				// A file row sits two levels under the rule: its parent is some object whose own
				// parent is the rule.
				assertArrayEquals(IOUtils.toByteArray(expected), (byte[]) field("T.FILE_CONTENT", "FILES", "T.FILE_NAME = '" + file
						+ "' AND R.PARENT_ID IN (SELECT OBJECT_ID FROM SVAROG.SVAROG WHERE PARENT_ID = " + rule + ")"));
			}
		}
	}

	@Test
	void fullImportsEverythingAndInstallsTheRule() throws Exception {
		configured();
		runScript("example/animals.sql");
		// FULL has to find the configuration already loaded by configured and the animal staging
		// data from animals.sql.
		SvarogImport.main(new String[] { "FULL" });
		assertEquals(4, count("FARMER", "1 = 1"));
		// PARENT_ID > 0 counts only rows saved under a farmer. 3, 2 and 2 match the counts of the
		// separate imports in the tests above.
		assertEquals(3, count("LPIS_PARCEL", "R.PARENT_ID > 0"));
		assertEquals(2, count("CAD_PARCEL", "R.PARENT_ID > 0"));
		assertEquals(2, count("HOLDING_MEMBER", "R.PARENT_ID > 0"));
		assertEquals(3, links("LINK_ANIMAL_FARMER", "R.STATUS = 'VALID'"));
		assertEquals(1, count("RULE_ENGINE_RULE", "1 = 1"));
	}
}
