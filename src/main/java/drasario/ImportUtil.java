/*
 * Copies rows from source tables into platform objects and builds the links between them, using
 * one admin session token that every DbUtil here is built from. importTable and
 * importTableWithParent stream a whole table, while importTableWithLink pages through an animal
 * table: initializePairs pairs each row with its farmer, doInserts saves or merges it and calls
 * createAnimalLink, and each step writes a row to an import log. After each page, animals that
 * have no IMPORTED entry for this run are invalidated along with their farmer links. importAnimals
 * replays per-row update codes instead. The remaining search helpers link a support type to land
 * use codes and find objects by one field value.
 */
package drasario;

import com.prtech.svarog.DbConnection;
import com.prtech.svarog.DbLink;
import com.prtech.svarog.DbUtil;
import com.prtech.svarog.SvSecurity;
import com.prtech.svarog.svCONST;
import com.prtech.svarog_common.DbDataArray;
import com.prtech.svarog_common.DbDataObject;
import com.prtech.svarog_common.DbQueryExpression;
import com.prtech.svarog_common.DbQueryObject;
import com.prtech.svarog_common.DbSearch;
import com.prtech.svarog_common.DbSearchCriterion;
import com.prtech.svarog_common.DbSearchExpression;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.joda.time.DateTime;

public class ImportUtil {

    // number of records after which commit must be called on the connection
    final static int COMMIT_COUNT = 1000;

    // Log4J instance for log printing
    static final Logger log4j = LogManager.getLogger(DbUtil.class.getName());

    /**
     * Used only to log on while the class is initialised; static initialisers run in textual
     * order, so this instance and errMsg exist before token is computed.
     */
    static SvSecurity svSec = new SvSecurity();
    /**
     * Single-slot array handed to logon alongside the credentials; nothing else in this class
     * reads it.
     */
    static String errMsg[] = new String[1];
    /**
     * Computed once at class load; every DbUtil constructed in this class takes this same value.
     */
    static String token = svSec.logon("ADMIN", svSec.getMD5("<ADMIN_PASSWORD>"), errMsg);
    /**
     * Maps a municipality code to the object id of the org unit matched to that code's regional
     * office. loadRegionalOfficeCodes fills it and importTable reads it when linking farmers.
     * Being static, its entries stay between calls and are only ever added or overwritten.
     */
    static HashMap<String, Long> regionalOfficeOUMap = new HashMap<String, Long>();

    /**
     * Creates one object of type svarogTable per source row, using each column label as a field
     * name, and saves it on its own write connection with a commit every COMMIT_COUNT rows. When
     * isImportForFarmer is set, a saved row that has a FARM_MUNIC_CODE is also linked to the org
     * unit mapped to that code. isImportForFarmer is unboxed after the first successful save that
     * has a code, so it must not be null.
     */
    public static void importTable(String table, long svarogTable, Boolean isImportForFarmer) throws Exception {

        PreparedStatement selectStatement = null;
        // The table name is placed straight into the SQL, so it must be a plain existing table or
        // view name.
        String SELECT_QUERY = "Select * from " + table;

        ResultSet rs = null;
        List<String> columns = new ArrayList<String>();

        String reg_office_code = "";
        DbLink link = new DbLink();
        FileWriter fw = null;

        DbUtil dbu = null;
        Connection con = null;
        Connection conObj = null;
        Long orgUnitObjId;
        try {

            dbu = new DbUtil(token);
            // The log file is created in the working directory and truncated on every call,
            // because append is false.
            File file = new File("farmer_import.log");
            fw = new FileWriter(file, false);

            // Fetched once before the loop; its object id is reused for every org-unit link made
            // during this import.
            DbDataObject linkToOrgUnit = link.getDbLink("POA", 62L, dbu.getTypeIdByName("FARMER"));

            dbu.getObjectById(dbu.getTypeIdByName("REGIONAL_OFFICE"), 50L, null, null);

            // Two connections are used: con carries the streaming read and conObj all writes. This
            // lets conObj commit every batch while the cursor on con stays open.
            con = DbConnection.getDBConnection();
            conObj = DbConnection.getDBConnection();

            // load list of all possible regional office codes
            loadRegionalOfficeCodes(dbu, con);

            int recCount = 0;

            // Only conObj is switched to manual commit, so the saves and links pile up until the
            // periodic commits below.
            conObj.setAutoCommit(false);
            con.setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
            selectStatement = con.prepareStatement(SELECT_QUERY, ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            // A forward-only, read-only cursor with a fetch size equal to the commit batch pulls
            // about one batch of rows per round trip.
            selectStatement.setFetchSize(COMMIT_COUNT);
            rs = selectStatement.executeQuery();

            ResultSetMetaData rsmd = rs.getMetaData();
            // JDBC columns are numbered from 1. The labels are read once and reused, in query
            // order, as the field names for every row.
            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                String columnName = rsmd.getColumnLabel(i);
                columns.add(columnName);
            }
            // Only when the target is the LAND_USE_CODE type does each row also get a LABEL_CODE
            // built from its code, for example code A12 gives land_use_code.A12.
            Boolean setMnemonicForLandUseCodes = false;
            if (svarogTable == dbu.getTypeIdByName("LAND_USE_CODE")) {
                setMnemonicForLandUseCodes = true;
            }
            while (rs.next()) {
                // Reset for each row so that a farmer without FARM_MUNIC_CODE is not linked
                // through the previous row's code.
                reg_office_code = "";
                DbDataObject dbo = new DbDataObject();
                dbo.setStatus("VALID");
                // Each object starts VALID, with a fixed insert date and the open-ended MAX_DATE
                // as its delete date.
                dbo.setDt_insert(new DateTime("2000-01-01T00:00:00"));
                dbo.setDt_delete(svCONST.MAX_DATE);
                dbo.setObject_type(svarogTable);

                for (int i = 0; i < columns.size(); i++) {

                    String colName = columns.get(i);
                    Object currObj = rs.getObject(colName);
                    // Only values whose exact class is java.sql.Timestamp become Joda DateTime;
                    // every other value, including null, is stored as fetched.
                    if (currObj != null && (currObj.getClass().equals(java.sql.Timestamp.class))) {
                        currObj = new DateTime(rs.getTimestamp(colName));
                    }

                    // The municipality code is captured here but is still stored as an ordinary
                    // field by the setVal below.
                    if (colName.equals("FARM_MUNIC_CODE") && rs.getObject(colName) != null) {
                        reg_office_code = rs.getObject(colName).toString();
                    }

                    if (setMnemonicForLandUseCodes.equals(true) && colName.equals("LAND_USE_CODE")
                            && rs.getObject(colName) != null) {
                        dbo.setVal("LABEL_CODE", "land_use_code" + "." + rs.getObject(colName).toString());
                    }

                    dbo.setVal(colName, currObj);

                }

                // A non-zero return from saveObject is treated as failure. Only the row's FIC is
                // written to the log, and no org-unit link is attempted for that row.
                long errorSave = dbu.saveObject(dbo, conObj);
                if (errorSave != 0) {
                    fw.write("Farmer import failed:" + dbo.getVal("FIC"));
                } else if (isImportForFarmer && (reg_office_code != null && !reg_office_code.isEmpty())) {
                    // A code that is missing from the map yields null, and that null is passed on
                    // as the first object id of the link.
                    orgUnitObjId = regionalOfficeOUMap.get(reg_office_code);

                    link.linkObjects(orgUnitObjId,
                            dbo.getObject_id(), linkToOrgUnit.getObject_id(), "LINK_REG_UNIT_WITH_FARMER", conObj,
                            false);

                }
                // Failed rows are counted too. For example, 2500 rows commit after the 1000th and
                // the 2000th, and the commit after the loop covers the last 500.
                recCount++;
                if (recCount == COMMIT_COUNT) {
                    recCount = 0;
                    conObj.commit();
                }
            }
            conObj.commit();

        } catch (Exception e1) {
            e1.printStackTrace();
            throw e1;
        } finally {
            // One try wraps all the closes, so a close that throws skips the ones after it.
            try {

                if (rs != null)
                    rs.close();
                if (selectStatement != null)
                    selectStatement.close();
                if (fw != null)
                    fw.close();
                if (con != null)
                    con.close();
                if (conObj != null)
                    conObj.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * Imports rows as children of existing parent objects. The parent is found by matching the
     * row's svarog_link_field value against parent_svarog_link_field in parent_svarog_table, and
     * the matching rows are buffered and saved in batches. Rows whose parent is not found are left
     * out of every batch.
     */
    public static void importTableWithParent(String table, long SvarogTable, long parent_svarog_table,
            String svarog_link_field, String parent_svarog_link_field) throws Exception {

        PreparedStatement selectStatement = null;
        // The rows are ordered by the link field, so rows that share a parent key arrive together
        // and the parent lookup runs only when the key changes.
        String SELECT_QUERY = "Select * from " + table + " order by " + svarog_link_field;

        ResultSet rs = null;
        List<String> columns = new ArrayList<String>();
        DbDataArray dba = new DbDataArray();
        Connection con = null;
        Connection conObj = null;

        try {
            DbUtil dbu = new DbUtil(token);

            con = DbConnection.getDBConnection();
            con.setAutoCommit(false);
            conObj = DbConnection.getDBConnection();
            conObj.setAutoCommit(false);
            Long parent_id;
            String currentOID;
            int recCount = 0;
            selectStatement = con.prepareStatement(SELECT_QUERY);
            rs = selectStatement.executeQuery();

            ResultSetMetaData rsmd = rs.getMetaData();
            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                String columnName = rsmd.getColumnLabel(i);
                columns.add(columnName);
            }

            // These hold the last key seen and its resolved parent id, and they carry over from
            // one row to the next.
            parent_id = 0L;
            currentOID = "";

            while (rs.next()) {
                DbDataObject dbo = new DbDataObject();
                dbo.setStatus("VALID");
                dbo.setDt_insert(new DateTime("2000-01-01T00:00:00"));
                dbo.setDt_delete(svCONST.MAX_DATE);
                dbo.setObject_type(SvarogTable);

                for (int i = 0; i < columns.size(); i++) {

                    String colName = columns.get(i);
                    Object currObj = rs.getObject(colName);

                    if (colName.equals(svarog_link_field)) {

                        // A null key sets the parent id to 0, so that row is not added to the
                        // batch.
                        if (currObj == null) {
                            parent_id = 0L;
                        } else if (!(currentOID.equals(currObj.toString()))) {
                            currentOID = currObj.toString();
                            parent_id = getParentForFarmer(parent_svarog_table, currObj.toString(),
                                    parent_svarog_link_field, con);
                        }

                        // Leaving the column loop with break skips the row's remaining columns;
                        // the check after the loop then keeps the half-filled object out of the
                        // batch.
                        if (parent_id > 0) {
                            dbo.setParent_id(parent_id);
                        } else {
                            System.out.println("parent_not_found");
                            break;
                        }
                    }

                    if (currObj != null && (currObj.getClass().equals(java.sql.Timestamp.class))) {

                        currObj = new DateTime(rs.getTimestamp(colName));

                    }

                    dbo.setVal(colName, currObj);
                }
                // Only rows with a resolved parent join the batch, so a batch can hold fewer
                // objects than rows read.
                if (parent_id > 0)
                    dba.addDataItem(dbo);

                // The counter counts every row read, skipped ones included. For example, 1000 rows
                // of which 200 have no parent produce a save of 800 objects.
                ++recCount;
                if (recCount == COMMIT_COUNT) {
                    recCount = 0;

                    // The batch is saved through DbUtil without a connection argument, then con is
                    // committed and a fresh array starts the next batch.
                    dbu.saveObject(dba);
                    con.commit();
                    dba = new DbDataArray();
                }

            }

            // Saves the final partial batch; an empty remainder is skipped.
            if (dba.getItems().size() > 0) {
                dbu.saveObject(dba);
                con.commit();
            }

        } catch (Exception e1) {
            e1.printStackTrace();
            throw e1;
        } finally {
            try {

                if (rs != null)
                    rs.close();
                if (selectStatement != null)
                    selectStatement.close();
                if (con != null)
                    con.close();
                if (conObj != null)
                    conObj.close();

            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * Returns the object id of the first parent_svarog_table object whose parent_svarog_link_field
     * equals value. It returns 0 when there is no match, when the search reports an error code, or
     * when an exception is thrown; callers treat only values above 0 as found.
     */
    public static Long getParentForFarmer(long parent_svarog_table, String value, String parent_svarog_link_field,
            Connection con) {

        Long parentId = 0l;
        long[] retval = new long[1];
        DbSearch search = new DbSearchCriterion(parent_svarog_link_field, DbSearchCriterion.DbCompareOperand.EQUAL,
                value);

        try {

            DbDataArray fields = new DbUtil(token).getObjects(search, parent_svarog_table, null, con, retval, null,
                    null);

            // A result is accepted only when the error slot stays 0 and at least one object came
            // back. With several matches, the first one returned wins.
            if (retval[0] == 0 && fields != null && fields.getItems().size() > 0) {
                ArrayList<DbDataObject> dbolist = fields.getItems();
                parentId = dbolist.get(0).getObject_id();
                return parentId;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return parentId;
    }

    /**
     * Imports objects and their farmer links in pages of 5000 rows until a page yields no pairs.
     * Each page is paired (initializePairs), saved and linked (doInserts), and committed. Then
     * every animal without an IMPORTED log entry for this run's import id is invalidated together
     * with its links, and that is committed as well. A page in which no row resolves a farmer also
     * ends the loop.
     */
    public static void importTableWithLink(String table, long SvarogTable, long parent_svarog_table,
            String svarog_link_field, String parent_svarog_link_field, String type_link, String pkField)
            throws Exception {

        LinkedHashMap<DbDataObject, Long> object_parent_pairs = new LinkedHashMap<DbDataObject, Long>();
        DbUtil dbu = new DbUtil(token);
        Connection conn = null;
        Map<Long, Long> results = new Hashtable<Long, Long>();
        // The start time is formatted once, in the dd/MM/yyyy HH:mm:ss pattern that the logger
        // insert's TO_DATE mask expects, and every log row of this run shares it.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String import_start = dateFormat.format(new Date());
        int batchSize = 5000;

        try {
            conn = DbConnection.getDBConnection();
            conn.setAutoCommit(false);
            Boolean hasData = true;
            Integer batchNumber = 0;
            // One sequence value per call tags all log rows of this run; the invalidation query
            // filters on the same id.
            Integer imp_id = getLoggerImportId(conn);

            while (hasData) {
                // create a pair object/link_id for every object in data
                System.out.println("Starting object parent pair init");
                // The page offset is batchNumber times batchSize. For example, batch 2 skips 10000
                // rows and reads the next 5000 in ear tag order.
                object_parent_pairs = initializePairs(table, SvarogTable, parent_svarog_table, svarog_link_field,
                        parent_svarog_link_field, conn, batchSize, batchNumber);
                System.out.println("Pairs initialized");

                // iterate trough objects, search for keys and insert if needed,
                // also writes a message in import_logger
                System.out.println("Starting insert");
                results = doInserts(object_parent_pairs, dbu, pkField, SvarogTable, conn, import_start, imp_id);

                // Commits this page's objects, links and log rows before the invalidation step
                // runs on the same connection.
                conn.commit();

                // AFTER creating all links and objects,
                // invalidate animals that are not mentioned as imported in the import log
                // THE PROCESS:
                // 1. Find animals that are not in the successfully imported log entries.
                // 2. Invalidate all animals from #1.
                // 3. Invalidate all links for animals in #2.
                // ResultSet is an animal object id
                ResultSet rs = findAnimalObjIdsToDelete(imp_id.toString(), conn);
                // do an action for every animalObjId gotten from ResultSet
                invalidateAnimalsAndLinksForThem(rs, conn, dbu);
                conn.commit();

                // Advanced after the invalidation step, so each pass reads the next page of the
                // source.
                batchNumber++;

                if (object_parent_pairs.size() == 0) {
                    hasData = false;
                }
            }

        } catch (Exception e) {
            throw e;
        } finally {
            if (!conn.isClosed()) {
                conn.close();
            }
        }

    }

    /**
     * For each pair, looks up stored objects of SvarogTable that have the same pkField value. With
     * no match, it saves the new object and links it to the parent. With one match, it copies the
     * stored values onto the incoming object, saves that, and links through the stored PKID value.
     * With more than one match, it throws, which ends the whole import. Every pair that is handled
     * gets one IMPORTED or NOT IMPORTED row in the logger table.
     */
    public static Map<Long, Long> doInserts(LinkedHashMap<DbDataObject, Long> object_parent_pairs, DbUtil dbu,
            String pkField, Long SvarogTable, Connection conn, String import_start, Integer imp_id) throws Exception {
        Map<Long, Long> results = new Hashtable<Long, Long>();
        Long result_imp_obj = null;
        Long result_imp_link = null;
        ResultSet rs = null;
        Long animalObjIdToLink = null;

        for (Map.Entry<DbDataObject, Long> entry : object_parent_pairs.entrySet()) {
            // Both results start at -1000, so a pair whose lookup fails, or whose save or link
            // throws, is logged as NOT IMPORTED.
            result_imp_obj = -1000L;
            result_imp_link = -1000L;
            String import_status = "NOT IMPORTED";
            String import_note = "";
            DbDataObject dboToIns = entry.getKey();
            Long parentVal = entry.getValue();
            Object pkValue = dboToIns.getVal(pkField);

            // search trough pkid field
            long[] retval = new long[1];
            DbSearchExpression expr = new DbSearchExpression();
            expr.addDbSearchItem(new DbSearchCriterion(pkField, DbSearchCriterion.DbCompareOperand.EQUAL, pkValue));
            DbDataArray dbArray = dbu.getObjects(expr, SvarogTable, null, retval, null, null);
            // ako najde vo bazata (null handling)
            if (retval[0] == 0 && dbArray != null) {
                // nema nikoj ist pkid, zacuvaj go objectot i napravi link
                if (dbArray.getItems().size() == 0) {
                    try {
                        // The link uses the object's id as read right after the save.
                        result_imp_obj = dbu.saveObject(dboToIns, conn);
                        result_imp_link = createAnimalLink(dboToIns.getObject_id(), parentVal, conn);
                    } catch (Exception e) {
                        log4j.error("Link ANIMAL_FARMER not created!", e);
                    }
                    // ako vekje postoi samo 1 ist object_id, prezemi gi vrednostite, zacuvaj i napravi link
                } else if (dbArray.getItems().size() == 1) {
                    // Every value held by the stored object overwrites the incoming one, so for
                    // each stored key the saved object carries the stored value rather than the
                    // source row's.
                    DbDataObject dbo = dbArray.getItems().get(0);
                    Set<Map.Entry<String, Object>> values = dbo.getValues();
                    Iterator<Map.Entry<String, Object>> entries = values.iterator();
                    while (entries.hasNext()) {
                        try {
                            Map.Entry<String, Object> thisEntry = entries.next();
                            String key = thisEntry.getKey();
                            Object value = thisEntry.getValue();
                            dboToIns.setVal(key, value);
                            System.out.println(key);
                            // The stored PKID value, not the incoming object id, is the animal id
                            // that gets linked to the parent.
                            if (key.equals("PKID")) {
                                animalObjIdToLink = Long.valueOf(value.toString());
                            }
                        } catch (Exception e) {
                            log4j.error("Link ANIMAL_FARMER not created!", e);
                        }
                    }
                    result_imp_obj = dbu.saveObject(dboToIns, conn);
                    result_imp_link = createAnimalLink(animalObjIdToLink, parentVal, conn);
                } else {
                    // Throwing here leaves the current page uncommitted, because the commit in
                    // importTableWithLink runs only after doInserts returns.
                    if (dbArray.getItems().size() > 1) {
                        System.out.println("The animal " + pkValue + "has multiple valid entries.");
                        throw new Exception("You did something stupid");
                    } else {
                        System.out.println("Inserting. No previous object found for " + pkField + " = " + pkValue);
                    }
                }
            }

            // IMPORTED needs both results to be 0. For example, an object save of 0 and a link
            // result of -1000 gives NOT IMPORTED with the note "Saving link error: -1000".
            if (result_imp_link == 0 && result_imp_obj == 0) {
                import_status = "IMPORTED";
            }

            if (import_status != "IMPORTED") {
                if (result_imp_obj != 0) {
                    import_note = import_note + "Saving object error: " + result_imp_obj + " ";
                }
                if (result_imp_link != 0) {
                    import_note = import_note + "Saving link error: " + result_imp_link;
                }
            }

            // insert into svarog.import_logger
            Integer dboToInsObjId = dboToIns.getObject_id().intValue();
            // intValue keeps only the low 32 bits, so ids beyond the int range would be logged
            // altered.
            Integer parentValInt = parentVal.intValue();
            // The object id fills the parameter that the statement writes to OBJ_ID, and the
            // parent id goes to OBJ_PARENT_ID. findAnimalObjIdsToDelete reads OBJ_ID back.
            String query = createInsertStmtForLogger(imp_id, "ANIMAL", import_start, dboToInsObjId, parentValInt,
                    import_status, import_note);
            // An insert produces no result set, so executePreparedStmt returns null here.
            rs = executePreparedStmt(query, conn);

        }
        return results;
    }

    /**
     * Replays source rows whose UPDATE_TYPE is below 6, ordered by farmer and ear tag. A row whose
     * ANIMAL_UPDATE is below 2 rebuilds and saves the animal under the row's given object id and
     * pkid. UPDATE_TYPE then chooses the link action: 1 links the animal to VET_FARMER_ID, 2
     * invalidates the row's link, 4 revalidates it, and 5 invalidates it and links again. Other
     * values do nothing. Writes go through conSave, which commits every COMMIT_COUNT rows.
     */
    public static void importAnimals(String tableName) throws Exception {

        PreparedStatement selectStatement = null;
        Connection con = DbConnection.getDBConnection();
        Connection conSave = DbConnection.getDBConnection();

        DbUtil dbu = new DbUtil(token);

        String SELECT_QUERY = "Select * from " + tableName
                + " where UPDATE_TYPE<6 order by vet_farmer_id,ear_tag_number ASC";

        ResultSet rs = null;
        con.setAutoCommit(false);
        conSave.setAutoCommit(false);

        Long animalTypeId = dbu.getTypeIdByName("ANIMAL");
        Long farmerTypeId = dbu.getTypeIdByName("FARMER");

        Long errorCode = 0L;
        // Every field of the ANIMAL type except PKID and FIC is copied. Each name is upper-cased
        // to match the column labels, so every such field must exist as a column in the source
        // table.
        DbDataArray animalFields = dbu.getFields(animalTypeId);

        ArrayList<String> animalFieldList = new ArrayList<String>();

        for (DbDataObject dbo : animalFields.getItems()) {
            if (!dbo.getVal("FIELD_NAME").equals("PKID")
                    && !dbo.getVal("FIELD_NAME").equals("FIC")) {
                animalFieldList.add(((String) dbo.getVal("FIELD_NAME")).toUpperCase());
            }
        }

        int recCount = 0;

        try {

            DbLink dbl = new DbLink();

            // The link type is resolved up front; if it is missing, the import stops before any
            // row is read.
            DbDataObject linkType = dbl.getDbLinkFromDb("LINK_ANIMAL_FARMER", animalTypeId, farmerTypeId, conSave);

            if (linkType == null) {
                throw new Exception("Can't find link type LINK_ANIMAL_FARMER!!");
            }

            con.setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
            selectStatement = con.prepareStatement(SELECT_QUERY, ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            selectStatement.setFetchSize(COMMIT_COUNT);
            rs = selectStatement.executeQuery();

            DbDataArray linksToInsert = new DbDataArray();
            int updateType = 0;
            Integer animalUpdateType = 0;
            while (rs.next()) {
                DbDataObject dboAnimal = null;
                updateType = rs.getInt("UPDATE_TYPE");
                animalUpdateType = rs.getInt("ANIMAL_UPDATE");

                // only animal update types below 2 save the animal object
                if (animalUpdateType < 2) {

                    dboAnimal = new DbDataObject();
                    dboAnimal.setObject_type(animalTypeId);
                    // The object id and pkid come from the source row, so the save targets those
                    // exact ids.
                    dboAnimal.setObject_id(rs.getLong("ANIMAL_ID"));
                    dboAnimal.setPkid(rs.getLong("ANIMAL_PKID"));
                    for (String fName : animalFieldList) {
                        Object obj = rs.getObject(fName);
                        // Both the JDBC Timestamp and Oracle's own TIMESTAMP class are converted
                        // to Joda DateTime.
                        if (obj != null
                                && (obj.getClass().equals(java.sql.Timestamp.class)
                                        || obj.getClass().equals(oracle.sql.TIMESTAMP.class))) {
                            obj = new DateTime(rs.getTimestamp(fName));
                        }
                        dboAnimal.setVal(fName, obj);
                    }

                    errorCode = dbu.saveObject(dboAnimal, conSave);
                }

                // errorCode is kept from row to row. A row that skips the animal save therefore
                // takes its link action based on the last save result seen.
                if (errorCode == 0) {
                    // The link is identified only by the row's LINK_ID and LINK_PKID, under object
                    // type 55, the same type searchForLinksForObjId queries for links.
                    DbDataObject dbLinkToMove = new DbDataObject();
                    dbLinkToMove.setObject_id(rs.getLong("LINK_ID"));
                    dbLinkToMove.setPkid(rs.getLong("LINK_PKID"));
                    dbLinkToMove.setObject_type(55L);
                    switch (updateType) {
                        case (1):
                            dbl.linkObjects(dboAnimal.getObject_id(), rs.getLong("VET_FARMER_ID"),
                                    linkType.getObject_id(), "", conSave, false);
                            break;
                        case (2):
                            dbu.moveObject(dbLinkToMove, "INVALID", conSave);
                            break;
                        case (4):
                            dbu.moveObject(dbLinkToMove, "VALID", conSave);
                            break;
                        case (5):
                            dbu.moveObject(dbLinkToMove, "INVALID", conSave);
                            dbl.linkObjects(dboAnimal.getObject_id(), rs.getLong("VET_FARMER_ID"),
                                    linkType.getObject_id(), "", conSave, false);
                            break;
                        default:
                            break;
                    }

                }

                recCount++;
                if (recCount == COMMIT_COUNT) {
                    recCount = 0;
                    conSave.commit();
                }

            }

            conSave.commit();

        } catch (Exception e) {
            throw e;
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (selectStatement != null)
                    selectStatement.close();
                if (con != null && !con.isClosed())
                    con.close();
                if (conSave != null && !conSave.isClosed())
                    conSave.close();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * Reads one page of the source table ordered by ear tag and builds a VALID object from each
     * row. For each row it resolves the farmer id through the svarog_link_field value and keeps
     * only rows whose id resolves above 0. The LinkedHashMap preserves query order, so doInserts
     * processes pairs in ear tag order.
     */
    public static LinkedHashMap<DbDataObject, Long> initializePairs(String table, long SvarogTable,
            long parent_svarog_table, String svarog_link_field, String parent_svarog_link_field, Connection con,
            Integer batchSize, Integer batchNumber) throws Exception {

        PreparedStatement selectStatement = null;

        // The OFFSET/FETCH clause pages the result: the first parameter is the number of rows to
        // skip and the second is the page size.
        String SELECT_QUERY = "Select * from " + table + " order by ear_tag_number ASC OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

        System.out.println(SELECT_QUERY);
        ResultSet rs = null;
        List<String> columns = new ArrayList<String>();
        LinkedHashMap<DbDataObject, Long> pairs = new LinkedHashMap<DbDataObject, Long>();
        try {

            selectStatement = con.prepareStatement(SELECT_QUERY);
            // For example, batchNumber 3 with batchSize 5000 skips 15000 rows and returns rows
            // 15001 to 20000.
            selectStatement.setInt(1, batchNumber * batchSize);
            selectStatement.setInt(2, batchSize);
            rs = selectStatement.executeQuery();

            ResultSetMetaData rsmd = rs.getMetaData();
            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                String columnName = rsmd.getColumnLabel(i);
                columns.add(columnName);
            }

            Long parent_id = 0L;
            String currentOID = "";

            while (rs.next()) {
                Boolean currFarmerExist = false;
                parent_id = 0L;
                DbDataObject dbo = new DbDataObject();
                dbo.setStatus("VALID");
                dbo.setDt_insert(new DateTime("2000-01-01T00:00:00"));
                dbo.setDt_delete(svCONST.MAX_DATE);
                dbo.setObject_type(SvarogTable);

                for (int i = 0; i < columns.size(); i++) {

                    String colName = columns.get(i);
                    Object currObj = rs.getObject(colName);

                    // A null link value never sets currFarmerExist, so the row is dropped without
                    // a log message.
                    if (currObj != null && colName.equals(svarog_link_field)) {

                        if (!(currentOID.equals(currObj.toString()))) {
                            currentOID = currObj.toString();
                            // The lookup runs only when the key differs from the previous row's
                            // key within this call, and it uses the caller's connection.
                            parent_id = getParentForFarmer(parent_svarog_table, currObj.toString(),
                                    parent_svarog_link_field, con);
                        }

                        if (parent_id != null && parent_id.intValue() > 0) {
                            currFarmerExist = true;
                        } else {
                            currFarmerExist = false;
                            log4j.error(
                                    "farmer with FIC " + currObj.toString() + " does not exist." + " Skipping.");
                        }
                    }

                    if (currObj != null && (currObj.getClass().equals(java.sql.Timestamp.class))) {

                        currObj = new DateTime(rs.getTimestamp(colName));

                    }

                    dbo.setVal(colName, currObj);
                }

                // The map value is the farmer object id that doInserts hands to createAnimalLink.
                if (currFarmerExist)
                    pairs.put(dbo, parent_id);

            }

        } catch (Exception e) {

            throw e;

        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (selectStatement != null)
                    selectStatement.close();

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return pairs;

    }

    // links the animal to the farmer: validates the animal's link to this farmer, or creates one
    // if the animal has none, and invalidates its links to other farmers
    public static Long createAnimalLink(Long animal_objId, Long farmer_objId, Connection conn) {
        DbLink link = new DbLink();
        Long result = -1000L;
        try {

            DbUtil dbu = new DbUtil(token);

            // prebaruvaj za object id
            DbDataArray ret = searchForLinksForObjId(animal_objId, "LINK_ANIMAL_FARMER",
                    dbu.getTypeIdByName("ANIMAL"), dbu.getTypeIdByName("FARMER"), dbu, conn);
            // The link type is read on the caller's connection and reused for any new link created
            // below.
            DbDataObject linkObj = link.getDbLink("LINK_ANIMAL_FARMER", dbu.getTypeIdByName("ANIMAL"),
                    dbu.getTypeIdByName("FARMER"), conn);
            // If the link search fails, it returns an empty array, so a failed search also leads
            // to creating a new link here.
            if (ret.getItems().size() == 0) {
                try {
                    result = link.linkObjects(animal_objId, farmer_objId, linkObj.getObject_id(),
                            "Import new animal", conn);
                } catch (Exception e) {
                    log4j.error("Error inserting new link!", e);
                }
            } else {
                ArrayList<DbDataObject> links = ret.getItems();
                Boolean farmerLinked = false;
                for (int i = 0; i < links.size(); i++) {
                    DbDataObject existingLink = links.get(i);
                    // The search matched the animal on LINK_OBJ_ID_1, so LINK_OBJ_ID_2 is the
                    // farmer side that is compared with farmer_objId.
                    Long farmerObjectId = Long.valueOf(existingLink.getVal("LINK_OBJ_ID_2").toString());
                    if (farmerObjectId.equals(farmer_objId)) {
                        farmerLinked = true;
                        try {
                            // Each link overwrites result, so the order of links decides what is
                            // returned. For example, if this farmer's link is validated first and
                            // another link is invalidated afterwards, the invalidation's result is
                            // returned.
                            result = dbu.moveObject(existingLink, "VALID", conn);
                        } catch (Exception e) {
                            log4j.error("Error validating existing link!", e);
                            e.printStackTrace();
                        }
                        System.out.println("Existing link " + existingLink.getObject_id()
                                + " for animal with " + "animalID " + animal_objId + " and farmer validated.");

                    } else {
                        try {
                            result = dbu.moveObject(existingLink, "INVALID", conn);
                        } catch (Exception e) {
                            log4j.error("Error invalidating existing link!", e);
                            e.printStackTrace();
                        }
                        System.out.println("Existing link " + existingLink.getObject_id()
                                + " for animal with " + "animalID " + animal_objId + " and farmer invalidated.");
                    }
                }
                // A new link is added only when no existing link pointed at this farmer. Links to
                // other farmers have already been invalidated by then.
                if (!farmerLinked) {
                    result = link.linkObjects(animal_objId, farmer_objId, linkObj.getObject_id(), "Import new animal",
                            conn);
                }
            }

            return result;
        } catch (Exception e) {
            log4j.error("Error fetching link!", e);
            return null;
        }

    }

    /**
     * Builds a two-item query expression. The first item filters on OBJECT_ID equal to parentId
     * and joins through the LINK_LANDUSE_CAD link, and the second joins by parent relation. It
     * runs the query and returns the objects found. The expression, its SQL and the result are
     * printed, and any exception yields the empty array created at the start.
     */
    public static DbDataArray searchForDbLinkedElements(int parentId, String linkName, long objId1, long objId2,
            long returnType) {
        long[] retval = new long[1];
        DbDataArray ret = new DbDataArray();
        try {
            DbUtil dbu = new DbUtil(token);
            DbDataObject dbl = new DbLink().getDbLink("LINK_LANDUSE_CAD", dbu.getTypeIdByName("LAND_USE_PLAN"),
                    dbu.getTypeIdByName("CAD_PARCEL"));

            // Each type descriptor is fetched by id; the same retval slot is shared across these
            // fetches, so only the last one's code remains in it.
            DbDataObject dbt1 = dbu.getObjectById(objId1, 50L, null, retval);
            DbDataObject repoDbt1 = dbu.getObjectById(1L, 50L, null, retval);
            DbDataObject dbt2 = dbu.getObjectById(objId2, 50L, null, retval);
            DbDataObject dbt3 = dbu.getObjectById(55L, 50L, null, retval);
            DbDataObject repoDbt2 = dbu.getObjectById(1L, 50L, null, retval);

            DbSearch dbs = new DbSearchCriterion("OBJECT_ID", DbSearchCriterion.DbCompareOperand.EQUAL, parentId);
            DbQueryObject it1 = new DbQueryObject(repoDbt1, dbu.getFields(repoDbt1.getObject_id()), dbt1,
                    dbu.getFields(dbt1.getObject_id()), dbs, DbQueryObject.DbJoinType.INNER, dbl,
                    DbQueryObject.LinkType.DBLINK, null);
            DbQueryObject it2 = new DbQueryObject(repoDbt2, dbu.getFields(repoDbt2.getObject_id()), dbt2,
                    dbu.getFields(dbt2.getObject_id()), null, DbQueryObject.DbJoinType.INNER, null,
                    DbQueryObject.LinkType.PARENT, null);

            DbQueryExpression q = new DbQueryExpression();
            q.addItem(it1);
            q.addItem(it2);
            if (returnType == objId1)
                q.setReturnType(dbt3);
            else
                q.setReturnType(dbt3);
            System.out.println(q.toJson().toString());
            System.out.println("SQL:" + q.getSQLExpression());
            long[] errorCode = new long[1];
            ret = dbu.getObjects(q, errorCode, null, null);
            System.out.println("Result:" + ret.toJson().toString());

        } catch (Exception ex) {
            System.out.println("Error in it.getSQLExpression()");
            ex.printStackTrace();
        }

        return ret;
    }

    /**
     * Returns the link records, read as object type 55, whose LINK_TYPE_ID is the named link
     * between types objId1 and objId2 and whose LINK_OBJ_ID_1 equals linkedObjId1. Any exception
     * is printed and an empty array returned, so callers cannot tell a failure from having no
     * links.
     */
    public static DbDataArray searchForLinksForObjId(long linkedObjId1, String linkName, long objId1, long objId2,
            DbUtil dbu, Connection conn) {
        DbDataArray links = new DbDataArray();
        try {

            DbDataObject dbl = new DbLink().getDbLink(linkName, objId1, objId2);
            long[] retErr = new long[1];
            DbUtil dbUtil = new DbUtil(token);
            DbSearchExpression expr = new DbSearchExpression();
            expr.addDbSearchItem(
                    new DbSearchCriterion("LINK_TYPE_ID", DbSearchCriterion.DbCompareOperand.EQUAL, dbl.getObject_id()));
            expr.addDbSearchItem(
                    new DbSearchCriterion("LINK_OBJ_ID_1", DbSearchCriterion.DbCompareOperand.EQUAL, linkedObjId1));
            // The search runs on the caller's connection, so it sees links written but not yet
            // committed there.
            links = dbUtil.getObjects(expr, 55L, null, conn, retErr, null, null);
            System.out.println(links.toJson().toString());

        } catch (Exception ex) {
            System.out.println("Error in it.getSQLExpression()");
            ex.printStackTrace();
        }

        return links;
    }

    /**
     * Invalidates every LINK_ANIMAL_FARMER link whose first object is the animal, committing after
     * each one. A failure is logged and the loop moves on to the next link, so earlier
     * invalidations stay committed.
     */
    public static void invalidateAllLinkForAnimalId(long animal_id, DbUtil dbu, Connection conn) {
        DbDataObject linkToInvalidate = null;
        DbDataArray ret = searchForLinksForObjId(animal_id, "LINK_ANIMAL_FARMER", dbu.getTypeIdByName("ANIMAL"),
                dbu.getTypeIdByName("FARMER"), dbu, conn);
        ArrayList<DbDataObject> linkList = ret.getItems();

        if (linkList.size() > 0) {
            for (int i = 0; i < linkList.size(); i++) {
                try {
                    linkToInvalidate = linkList.get(i);
                    dbu.moveObject(linkToInvalidate, "INVALID", conn);
                    conn.commit();
                } catch (Exception e) {
                    log4j.error("Error invalidating animal link!", e);
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Reads the next IMPORT_ID sequence value from Oracle's DUAL table. It returns the last value
     * read, or null if no row came back, and closing the statement in finally also closes its
     * result set.
     */
    public static Integer getLoggerImportId(Connection conn) throws SQLException {
        Statement stmt = null;
        Integer retval = null;
        String query = "SELECT IMPORT_ID.NEXTVAL FROM DUAL";
        try {
            stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(query);
            while (rs.next()) {
                retval = rs.getInt(1);
            }

        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (stmt != null)
                stmt.close();
        }
        return retval;

    }

    /**
     * Builds the literal insert for one logger row. DT_IMPORT comes from pdt_import and DT_INSERT
     * is the time the statement is built, both written in the dd/MM/yyyy HH:mm:ss pattern that
     * matches the TO_DATE mask. pobj_parent_id is written to OBJ_ID and pobj_link_id to
     * OBJ_PARENT_ID.
     */
    public static String createInsertStmtForLogger(Integer pimp_id, String pimport_type, String pdt_import,
            Integer pobj_parent_id, Integer pobj_link_id, String pimport_status, String pimport_note) {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String pdt_insert = dateFormat.format(new Date());
        String insStmt = "Insert into SVAROG.IMPORT_LOGGER "
                + "(IMPORT_ID, IMPORT_TYPE, DT_IMPORT, DT_INSERT, OBJ_ID, OBJ_PARENT_ID, IMPORT_STATUS, IMPORT_NOTE) "
                + "Values " + " (" + pimp_id + ", '" + pimport_type + "', TO_DATE('" + pdt_import
                + "', 'DD/MM/YYYY HH24:MI:SS'), " + " TO_DATE('" + pdt_insert + "', 'DD/MM/YYYY HH24:MI:SS'), "
                + pobj_parent_id + ", " + pobj_link_id + ", '" + pimport_status + "', '" + pimport_note + "')";

        return insStmt;
    }

    // returns the result set of a query, which closes its statement when it is closed, or null for an insert
    public static ResultSet executePreparedStmt(String query, Connection conn) throws SQLException {
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.createStatement();
            // With closeOnCompletion, closing the returned result set also closes the statement,
            // so the caller needs to close only the result set.
            stmt.closeOnCompletion();
            // execute returns true only for SQL that produces a result set; for an insert the
            // statement is closed at once and null is returned.
            if (stmt.execute(query))
                rs = stmt.getResultSet();
            else
                stmt.close();

        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }
        return rs;
    }

    /**
     * Selects from the master repository the object ids whose meta_pkid belongs to an animal row
     * and that have no IMPORTED ANIMAL log entry for this import id. It returns null if the query
     * fails.
     */
    public static ResultSet findAnimalObjIdsToDelete(String import_id, Connection conn) {
        ResultSet rs = null;
        String query = "SELECT object_id FROM " + DbConnection.getMasterRepo()
                + " WHERE meta_pkid IN (SELECT pkid FROM animal)"
                + " AND object_id NOT IN (SELECT obj_id FROM svarog.import_logger" + " WHERE import_type = 'ANIMAL'"
                + " AND import_status = 'IMPORTED'" + "AND import_id = " + import_id + ")";
        try {
            log4j.error("Executing query:" + query);
            rs = executePreparedStmt(query, conn);
        } catch (Exception e) {
            log4j.error("Error while searching which animal objIdS to delete...", e);
        }
        return rs;
    }

    /**
     * For each id returned, fetches the ANIMAL object, moves it to INVALID, and then invalidates
     * its farmer links, which commit on conn one by one. An SQLException stops the loop and is
     * only logged.
     */
    public static void invalidateAnimalsAndLinksForThem(ResultSet rs, Connection conn, DbUtil dbu) {
        DbDataObject animalToInvalidate = null;
        Long animalObjId = null;
        try {
            while (rs.next()) {
                animalObjId = Long.valueOf(rs.getObject("object_id").toString());
                animalToInvalidate = dbu.getObjectById(animalObjId, dbu.getTypeIdByName("ANIMAL"), null, null);
                dbu.moveObject(animalToInvalidate, "INVALID");
                invalidateAllLinkForAnimalId(animalObjId, dbu, conn);
            }
            rs.close();
        } catch (SQLException e) {
            log4j.error("Error while invalidating animalId and link for it...", e);
        }
    }

    /**
     * Loads all regional offices and all objects of type 62 indexed by EXTERNAL_ID. Each office's
     * MUNICIPALITY_CODE is mapped to the unit whose EXTERNAL_ID equals the office's
     * ID_REGION_OFFICE. Offices that share a municipality code overwrite each other, so the last
     * one wins. Any exception ends the loop and keeps the entries added so far.
     */
    public static void loadRegionalOfficeCodes(DbUtil dbu, Connection conn) {
        try {
            long[] retErr = new long[1];
            DbDataArray regOffices = dbu.getObjectsByTypeId(dbu.getTypeIdByName("REGIONAL_OFFICE"), null, retErr, 0, 0);
            DbDataArray orgUnits = dbu.getObjectsByTypeId(62L, null, retErr, 0, 0);
            orgUnits.rebuildIndex("EXTERNAL_ID");
            DbDataObject orgUnit;
            String municipalityCode = null;

            for (DbDataObject dbofc : regOffices.getItems()) {
                municipalityCode = (String) dbofc.getVal("MUNICIPALITY_CODE");
                orgUnit = orgUnits.getItemByIdx(dbofc.getVal("ID_REGION_OFFICE").toString(), 0L);
                regionalOfficeOUMap.put(municipalityCode, orgUnit.getObject_id());
            }

        } catch (Exception ex) {
            System.out.println("Error in it.getSQLExpression()");
            ex.printStackTrace();
        }
    }

    /**
     * Returns the object id of the first object whose column equals the value. With no match,
     * get(0) throws, the exception is printed, and null is returned.
     */
    public static Long searchForObjId(long objToSearch, String columnToSearch, String valueToSearch, DbUtil dbu,
            Connection conn) {
        DbDataArray objects = new DbDataArray();
        Long objId = null;
        try {

            long[] retErr = new long[1];
            DbSearchExpression expr = new DbSearchExpression();
            expr.addDbSearchItem(new DbSearchCriterion(columnToSearch, DbSearchCriterion.DbCompareOperand.EQUAL,
                    valueToSearch));
            objects = dbu.getObjects(expr, objToSearch, null, conn, retErr, null, null);
            ArrayList<DbDataObject> list = objects.getItems();
            DbDataObject dbo = list.get(0);
            objId = dbo.getObject_id();

        } catch (Exception ex) {
            System.out.println("Error in it.getSQLExpression()");
            ex.printStackTrace();
        }

        return objId;
    }

    /**
     * Like searchForObjId, but returns the whole first object, and returns null quietly when
     * nothing matches.
     */
    public static DbDataObject searchForObject(long objToSearch, String columnToSearch, String valueToSearch,
            DbUtil dbu, Connection conn) {
        DbDataArray objects = new DbDataArray();
        DbDataObject result = null;
        try {

            long[] retErr = new long[1];
            DbSearchExpression expr = new DbSearchExpression();
            expr.addDbSearchItem(new DbSearchCriterion(columnToSearch, DbSearchCriterion.DbCompareOperand.EQUAL,
                    valueToSearch));
            objects = dbu.getObjects(expr, objToSearch, null, conn, retErr, null, null);
            ArrayList<DbDataObject> list = objects.getItems();
            // get first object from search. If no elements found, return null
            if (list.size() > 0)
                result = list.get(0);

        } catch (Exception ex) {
            System.out.println("Error in it.getSQLExpression()");
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the first object of the given type that matches both YEAR and the given column
     * value. It warns when there is no match and returns null when nothing matches or the search
     * throws.
     */
    public static DbDataObject searchForAppType(Long objToSearch, String year, String column_name, String column_value,
            DbUtil dbu, Connection conn) {
        DbDataArray result = new DbDataArray();
        DbDataObject appTypeObj = null;
        try {
            long[] retErr = new long[1];
            DbUtil dbUtil = new DbUtil(token);
            DbSearchExpression expr = new DbSearchExpression();
            expr.addDbSearchItem(new DbSearchCriterion("YEAR", DbSearchCriterion.DbCompareOperand.EQUAL, year));
            expr.addDbSearchItem(new DbSearchCriterion(column_name, DbSearchCriterion.DbCompareOperand.EQUAL,
                    column_value));
            result = dbUtil.getObjects(expr, objToSearch, null, retErr, null, null);
            System.out.println(result.toJson().toString());

            ArrayList<DbDataObject> list_results = result.getItems();

            if (list_results.size() > 0)
                appTypeObj = list_results.get(0);
            if (result != null && result.getItems().size() == 0) {
                log4j.warn("The appType with description: " + column_value + " was not found.");
            }
        } catch (Exception ex) {
            log4j.error("Error in searchForAppType(). Chech initializing of DbUtil or try debug!");
        }

        return appTypeObj;
    }

    /**
     * Returns the first object whose SUPPORT_CODE equals meas_code. With no match, get(0) throws
     * and null is returned, which linkSupportTypeAndLandUseCode treats as not found.
     */
    public static DbDataObject searchForSupportTypeObj(Long objToSearch, String meas_code, DbUtil dbu) {
        DbDataArray result = new DbDataArray();
        DbDataObject suppTypeObj = null;
        try {
            long[] retErr = new long[1];
            DbUtil dbUtil = new DbUtil(token);
            DbSearchExpression expr = new DbSearchExpression();
            expr.addDbSearchItem(new DbSearchCriterion("SUPPORT_CODE", DbSearchCriterion.DbCompareOperand.EQUAL,
                    meas_code));
            result = dbUtil.getObjects(expr, objToSearch, null, retErr, null, null);
            System.out.println(result.toJson().toString());

            ArrayList<DbDataObject> list_results = result.getItems();

            suppTypeObj = list_results.get(0);
        } catch (Exception ex) {
            System.out.println("Error in it.getSQLExpression()");
            ex.printStackTrace();
        }

        return suppTypeObj;
    }

    /**
     * Returns the first object whose LAND_USE_CODE equals crop_code, or null when none matches or
     * the search throws.
     */
    public static DbDataObject searchForLandUseObj(Long objToSearch, String crop_code, DbUtil dbu, Connection conn) {
        DbDataArray result = new DbDataArray();
        DbDataObject landUseObj = null;
        try {
            long[] retErr = new long[1];
            DbSearchExpression expr = new DbSearchExpression();
            expr.addDbSearchItem(new DbSearchCriterion("LAND_USE_CODE", DbSearchCriterion.DbCompareOperand.EQUAL,
                    crop_code));
            result = dbu.getObjects(expr, objToSearch, null, conn, retErr, null, null);
            if (result.getItems().size() == 0)
                return null;
            ArrayList<DbDataObject> list_results = result.getItems();

            landUseObj = list_results.get(0);
        } catch (Exception ex) {
            System.out.println("Error in it.getSQLExpression()");
            ex.printStackTrace();
        }

        return landUseObj;
    }

    /**
     * Links one support type object to one land use code object. It returns -1000 when either type
     * id or the link type cannot be resolved; otherwise it returns the result of linkObjects on
     * the caller's connection.
     */
    public static Long linkSupportTypeWithCropCode(DbDataObject suppTypeObj, DbDataObject landUseObj, DbLink link,
            Connection conn) {
        Long resultSave = 0L;
        try {

            DbUtil dbu = new DbUtil(token);
            Long stype = dbu.getTypeIdByName("SUPPORT_TYPE");
            Long luse = dbu.getTypeIdByName("LAND_USE_CODE");
            DbDataObject linkObj = link.getDbLink("LINK_SUPPORT_TYPE_WITH_LAND_USE_CODE",
                    dbu.getTypeIdByName("SUPPORT_TYPE"), dbu.getTypeIdByName("LAND_USE_CODE"));

            // A null or zero type id counts as missing, and the method returns before any link is
            // attempted.
            if (stype == null || stype == 0) {
                log4j.warn("OBJECT_TYPE_SUPPORT_TYPE not found. Everything rollbacked.");
                return -1000L;
            }

            if (luse == null || luse == 0) {
                log4j.warn("OBJECT_TYPE_LAND_USE_CODE not found. Everything rollbacked.");
                return -1000L;
            }

            if (linkObj == null) {
                log4j.warn("LINK_SUPPORT_TYPE_WITH_LAND_USE_CODE was not found." + " Everything rollbacked.");
                return -1000L;
            }

            resultSave = link.linkObjects(suppTypeObj.getObject_id(), landUseObj.getObject_id(),
                    linkObj.getObject_id(), "Link supp_type with app_type", conn);
        } catch (Exception e) {
            log4j.error("Link SUPP_TYPE and LAND_USE_CODE not created!" + " Everything rollbacked.", e);
        }

        return resultSave;

    }

    /**
     * Links two objects through the link type named linkType, resolved from the two objects' own
     * types. It returns the result of linkObjects, or -1000 if linking throws.
     */
    public static Long linkObjects(DbDataObject obj1, DbDataObject obj2, String linkType, String linkNote,
            Connection conn) {
        DbLink link = new DbLink();
        DbDataObject linkObj = link.getDbLink(linkType, obj1.getObject_type(), obj2.getObject_type());
        Long result = -1000L;

        try {
            result = link.linkObjects(obj1.getObject_id(), obj2.getObject_id(), linkObj.getObject_id(), linkNote, conn);
        } catch (Exception e) {
            log4j.error("ERROR linking objects!!!", e);
        }

        return result;
    }

    /**
     * Links one support type to each land use code in a semicolon-separated list, stopping at the
     * first problem. A missing support type or code returns -1000, and a non-zero link result ends
     * the loop and is returned. It returns 0 only when every link succeeds.
     */
    public static Long linkSupportTypeAndLandUseCode(DbUtil dbu, DbLink dbLink, String suppType, String land_use,
            Connection conn) {

        DbDataObject suppTypeObj = null;
        DbDataObject landUseObj = null;
        Long resultSave = 0L;
        suppTypeObj = searchForSupportTypeObj(dbu.getTypeIdByName("SUPPORT_TYPE"), suppType, dbu);
        // The split removes whitespace around each separator, so "A1 ; B2;C3" gives A1, B2 and C3.
        List<String> cropsToLink = Arrays.asList(land_use.split("\\s*;\\s*"));
        Long landUseCodeTypeId = dbu.getTypeIdByName("LAND_USE_CODE");

        if (suppTypeObj == null) {
            log4j.warn("Object SUPP_TYPE with code:" + suppType + " was not found. " + "Everything rollbacked. Try again.");
            return -1000L;
        }

        for (int i = 0; i < cropsToLink.size(); i++) {

            landUseObj = searchForLandUseObj(landUseCodeTypeId, cropsToLink.get(i), dbu, conn);

            // The method returns at once on the first missing code, and links already made for
            // earlier codes on conn are left in place by this method.
            if (landUseObj == null) {
                log4j.warn("Object LAND_USE_CODE with code:" + cropsToLink.get(i)
                        + " was not found. Everything rollbacked. Try again.");
                return -1000L;

            }
            if (landUseObj != null) {
                try {
                    resultSave = linkSupportTypeWithCropCode(suppTypeObj, landUseObj, dbLink, conn);
                    // Any non-zero link result stops processing the remaining codes, and that
                    // result becomes the return value.
                    if (resultSave != 0) {
                        break;
                    }
                } catch (Exception e) {

                    log4j.error("Link SUPP_TYPE and" + " LAND_USE_CODE not created!", e);
                    return -1000L;
                }
            }

        }

        return resultSave;

    }

}
