/*
 * Seeds reference and configuration data for one 2016 application type through the svarog DbUtil
 * API. This covers organisational units and their offices, land use codes, animal breeds, support
 * measures, the documents tied to measures, the fields on those documents, and links between
 * measures, crops, breeds and one another. Most loaders build a fresh DbUtil from the shared
 * static token and open their own JDBC Connection. They then push a fixed list of records through
 * LoaderUtil or ImportUtil helpers, and either commit and return 0 or roll back and return -2.
 * Loaders refer to each other's records through shared string keys: the application type
 * description, measure codes such as "1.1A", document codes such as "mk.d1.1A_2016", and numeric
 * crop and breed ids.
 */
package drasario;

import com.prtech.svarog.DbConnection;
import com.prtech.svarog.DbLink;
import com.prtech.svarog.DbUtil;
import com.prtech.svarog.SvSecurity;
import com.prtech.svarog_common.DbDataObject;

import java.sql.Connection;
import java.text.ParseException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Every loader is an instance method, but none reads instance state. Each works only from locals
 * and the static members, so any instance behaves the same. The static block runs once, when the
 * class is first initialised, so the logon happens before the first loader can run.
 */
public class loadData {
	/**
	 * The logger is obtained under DbUtil's class name rather than this class's name. Messages
	 * from these loaders therefore land in DbUtil's log category and follow that category's level
	 * and appender settings.
	 */
	final static Logger log4j = LogManager.getLogger(DbUtil.class.getName());
	/**
	 * Used only inside the static block below, first to hash the password with getMD5 and then to
	 * call logon with the hashed value.
	 */
	static SvSecurity svSec = new SvSecurity();
	/**
	 * One-element String array passed to logon as its third argument. It is initialised before the
	 * static block runs because Java executes static field initialisers and static blocks in
	 * source order.
	 */
	static String[] errMsg = new String[1];
	/**
	 * Written once by the static block and read by every loader when it constructs its DbUtil.
	 * Every record this class saves is therefore created under the session that one logon
	 * produced.
	 */
	static String token;
	LoaderUtil LU = new LoaderUtil();
	// all loaders share a single admin session token
	static {
		// Runs after log4j, svSec and errMsg have been initialised, since they appear earlier in
		// the class. The password string is hashed with getMD5 before it reaches logon.
		token = svSec.logon("ADMIN", svSec.getMD5("welcome"), errMsg);
	}

	/**
	 * Inserts 33 organisational units with ids 50 through 82 in one transaction. The same id and
	 * name pairs reappear in loadRegionalOffices. Returns 0 after a commit, and -2 after a
	 * rollback or when any exception is caught.
	 */
	public long loadOrgUnits() {
		// Holds only the latest helper result. The initial 0 is overwritten by the first
		// addOrgUnit call before anything reads it.
		long saveResult = 0;
		try {

			// A new DbUtil is made on each call from the static token, so nothing built here is
			// kept between loader calls.
			DbUtil dbu = new DbUtil(token);
			// The connection belongs to this call alone and is handed to every helper, so all
			// inserts share one transaction. Other loaders open their own connections, so a
			// failure here cannot undo anything another loader has already committed.
			Connection conn = DbConnection.getDBConnection();

			// With auto-commit off, the rollback below can discard every unit already inserted
			// when the last result is non-zero. With auto-commit on, each insert would be
			// permanent as soon as it ran.
			conn.setAutoCommit(false);

			// Each pair of lines inserts one unit and then hands its result and the connection to
			// resultChecker before the next insert starts. For example, this call stores id 50
			// with the name that loadRegionalOffices repeats for its first two offices.
			saveResult = LoaderUtil.addOrgUnit(dbu, 50L, "БЕРОВО", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 51L, "БИТОЛА", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 52L, "ВАЛАНДОВО", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 53L, "ВИНИЦА", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 54L, "ВЕЛЕС", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 55L, "ГАЗИ БАБА", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 56L, "ГЕВГЕЛИЈА", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 57L, "ГОСТИВАР", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 58L, "ДЕБАР", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 59L, "ДЕЛЧЕВО", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 60L, "ДЕМИР ХИСАР", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 61L, "КАВАДАРЦИ", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 62L, "КРАТОВО", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 63L, "КРИВА ПАЛАНКА", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 64L, "КОЧАНИ", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 65L, "КРУШЕВО", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 66L, "КИЧЕВО", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 67L, "КИСЕЛА ВОДА", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 68L, "КУМАНОВО", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 69L, "КАРПОШ", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 70L, "МАКЕДОНСКИ БРОД", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 71L, "НЕГОТИНО", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 72L, "ОХРИД", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 73L, "ПРОБИШТИП", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 74L, "ПРИЛЕП", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 75L, "РАДОВИШ", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 76L, "РЕСЕН", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 77L, "СВЕТИ НИКОЛЕ", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 78L, "СТРУМИЦА", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 79L, "СТРУГА", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 80L, "ТЕТОВО", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addOrgUnit(dbu, 81L, "ЧАИР", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// The last unit, id 82, is not followed by resultChecker. Its result is the value the
			// if below tests.
			saveResult = LoaderUtil.addOrgUnit(dbu, 82L, "ШТИП", conn);

			// Because every call overwrites saveResult, this test sees only the result of the id
			// 82 insert; earlier results are seen only by resultChecker. A non-zero value rolls
			// back everything inserted on this connection, closes it and returns -2.
			if (saveResult != 0) {
				conn.rollback();
				conn.close();
				log4j.error("Loading ORG_UNITS has failed! Everything rollbacked.");
				return -2;
			}

			// Commit and close happen only on the success path, after which the caller receives 0.
			conn.commit();
			conn.close();
			log4j.info("Importing ORG_UNITS successfull! Everything commited.");
			return 0;
		} catch (Exception e) {
			log4j.error("Importing ORG_UNITS has failed! DbUtil not initialized!", e);
			return -2;
		}
	}

	/**
	 * Inserts regional offices in one transaction. Each pairs a unit id and name from loadOrgUnits
	 * with a four-character office code. Units can carry several offices: unit 50 gets two codes,
	 * and units 67 and 80 get six each. Returns 0 on commit and -2 on rollback or exception.
	 */
	public long loadRegionalOffices() {
		long saveResult = 0;
		try {
			DbUtil dbu = new DbUtil(token);
			Connection conn = DbConnection.getDBConnection();
			
			// Same transaction shape as loadOrgUnits: auto-commit is switched off so the single
			// commit or rollback at the end covers every office inserted on this connection.
			conn.setAutoCommit(false);
			
			// The id and name repeat a pair from loadOrgUnits but are passed as separate
			// arguments. Renaming a unit there means editing each line here that repeats it. The
			// two BERОВО lines differ only in their office code.
			saveResult = LoaderUtil.addRegionalOffice(dbu, 50L, "БЕРОВО", "MKBR", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 50L, "БЕРОВО", "MKPH", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 51L, "БИТОЛА", "MKMG", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 51L, "БИТОЛА", "MKNV", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 51L, "БИТОЛА", "MKTL", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 52L, "ВАЛАНДОВО", "MKVA", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 53L, "ВИНИЦА", "MKNI", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 54L, "ВЕЛЕС", "MKCA", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 54L, "ВЕЛЕС", "MKGR", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 54L, "ВЕЛЕС", "MKVE", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 55L, "ГАЗИ БАБА", "MKAR", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 55L, "ГАЗИ БАБА", "MKGB", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 55L, "ГАЗИ БАБА", "MKIL", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 55L, "ГАЗИ БАБА", "MKPE", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 56L, "ГЕВГЕЛИЈА", "MKBG", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 56L, "ГЕВГЕЛИЈА", "MKGV", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 56L, "ГЕВГЕЛИЈА", "MKSD", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 57L, "ГОСТИВАР", "MKGT", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 57L, "ГОСТИВАР", "MKMR", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 57L, "ГОСТИВАР", "MKVH", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 58L, "ДЕБАР", "MKCZ", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 58L, "ДЕБАР", "MKDB", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 59L, "ДЕЛЧЕВО", "MKDL", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 59L, "ДЕЛЧЕВО", "MKMK", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 60L, "ДЕМИР ХИСАР", "MKDM", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 61L, "КАВАДАРЦИ", "MKAV", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 61L, "КАВАДАРЦИ", "MKRM", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 62L, "КРАТОВО", "MKKY", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 63L, "КРИВА ПАЛАНКА", "MKKZ", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 63L, "КРИВА ПАЛАНКА", "MKRN", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 64L, "КОЧАНИ", "MKCH", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 64L, "КОЧАНИ", "MKOC", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 64L, "КОЧАНИ", "MKZR", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 65L, "КРУШЕВО", "MKKS", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 66L, "КИЧЕВО", "MKDR", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 66L, "КИЧЕВО", "MKKH", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 66L, "КИЧЕВО", "MKOS", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 66L, "КИЧЕВО", "MKVC", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 66L, "КИЧЕВО", "MKZA", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// Six consecutive calls attach six office codes to unit 67. Each call carries the full
			// id, name and code, so the codes are independent rows rather than a list.
			saveResult = LoaderUtil.addRegionalOffice(dbu, 67L, "КИСЕЛА ВОДА", "MKAD", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 67L, "КИСЕЛА ВОДА", "MKCE", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 67L, "КИСЕЛА ВОДА", "MKSS", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 67L, "КИСЕЛА ВОДА", "MKSU", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 67L, "КИСЕЛА ВОДА", "MKVD", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 67L, "КИСЕЛА ВОДА", "MKZK", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 68L, "КУМАНОВО", "MKLI", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 68L, "КУМАНОВО", "MKNA", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 68L, "КУМАНОВО", "MKUM", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 69L, "КАРПОШ", "MKAJ", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 69L, "КАРПОШ", "MKGP", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 69L, "КАРПОШ", "MKKX", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 70L, "МАКЕДОНСКИ БРОД", "MKMD", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 70L, "МАКЕДОНСКИ БРОД", "MKPN", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 71L, "НЕГОТИНО", "MKDK", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 71L, "НЕГОТИНО", "MKNG", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 72L, "ОХРИД", "MKDA", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 72L, "ОХРИД", "MKOD", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 73L, "ПРОБИШТИП", "MKPT", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 74L, "ПРИЛЕП", "MKDE", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 74L, "ПРИЛЕП", "MKKG", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 74L, "ПРИЛЕП", "MKPP", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 75L, "РАДОВИШ", "MKKN", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 75L, "РАДОВИШ", "MKRV", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 76L, "РЕСЕН", "MKRE", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 77L, "СВЕТИ НИКОЛЕ", "MKLO", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 77L, "СВЕТИ НИКОЛЕ", "MKSL", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 78L, "СТРУМИЦА", "MKBS", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 78L, "СТРУМИЦА", "MKNS", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 78L, "СТРУМИЦА", "MKRU", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 78L, "СТРУМИЦА", "MKVL", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 79L, "СТРУГА", "MKUG", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 79L, "СТРУГА", "MKVV", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 80L, "ТЕТОВО", "MKBN", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 80L, "ТЕТОВО", "MKET", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 80L, "ТЕТОВО", "MKJG", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 80L, "ТЕТОВО", "MKTR", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 80L, "ТЕТОВО", "MKVJ", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 80L, "ТЕТОВО", "MKZE", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 81L, "ЧАИР", "MKBU", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 81L, "ЧАИР", "MKCI", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 81L, "ЧАИР", "MKCS", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 81L, "ЧАИР", "MKSO", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addRegionalOffice(dbu, 82L, "ШТИП", "MKKB", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// The final office, with code MKST for unit 82, skips resultChecker. Its result alone
			// decides the branch below.
			saveResult = LoaderUtil.addRegionalOffice(dbu, 82L, "ШТИП", "MKST", conn);

			// A non-zero last result discards every office inserted through this connection,
			// closes it and returns -2.
			if (saveResult != 0) {
				conn.rollback();
				conn.close();
				log4j.error("Loading REGIONAL_OFFICES has failed! Everything rollbacked.");
				return -2;
			}

			// Reached only when the last result is 0. All offices are made permanent together, and
			// the method returns 0.
			conn.commit();
			conn.close();
			log4j.info("Importing REGIONAL_OFFICES successfull! Everything commited.");
			return 0;
		} catch (Exception e) {
			log4j.error("Importing REGIONAL_OFFICES has failed! DbUtil not initialized!", e);
			return -2;
		}
	}

	/**
	 * Copies rows from the svarog.CROP_IACSIMP table into objects of type LAND_USE_CODE through
	 * ImportUtil.importTable. Unlike the other loaders, it opens no connection and has no commit
	 * or rollback step of its own. It reports 0 whenever importTable returns without throwing, and
	 * -2 only when an exception escapes.
	 */
	public long loadLandUseCodes() {
		try {
			DbUtil dbu = new DbUtil(token);
			// The target type id is resolved by name at run time, so the call works with whatever
			// numeric id LAND_USE_CODE has in the target database. The boolean false is passed
			// through unchanged.
			ImportUtil.importTable("svarog.CROP_IACSIMP", dbu.getTypeIdByName("LAND_USE_CODE"), false);
			return 0;
		} catch (Exception e) {
			log4j.error("Importing LAND_USE_CODES has failed! DbUtil not initialized!", e);
			return -2;
		}
	}

	/**
	 * Inserts 33 animal breed records in one transaction. Each record has a species group code, a
	 * numeric id, a six-digit code, a name, a short abbreviation, and the species name and code.
	 * The species fields always travel together: "3" with ГОВЕДА and "000001" for 15 breeds, "4"
	 * with ОВЦИ and "000002" for 12, and "5" with КОЗИ and "000003" for 6.
	 */
	public long loadAnimalTypes() {
		long saveResult = 0;
		try {

			DbUtil dbu = new DbUtil(token);
			Connection conn = DbConnection.getDBConnection();

			conn.setAutoCommit(false);

			// The second-argument numbers are the values loadSuppTypesLinksWithAnimals lists per
			// measure. Cattle here use 5 to 12 and 33 to 39, sheep 13 to 24, and goats 25 to 30.
			// For example, "6" (Буша) is the only id given to measure 2.3 there, and "27"
			// (балканска) the only one given to 2.13.
			saveResult = LoaderUtil.addAnimalType(dbu, "4", "20", "000007", "источнофризиска","ИФ", "ОВЦИ", "000002", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "3", "38", "000009", "Херефорд","ХФ", "ГОВЕДА", "000001", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "3", "33", "000011", "БЕЛГИСКО СИНО","БС", "ГОВЕДА", "000001", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			// The calls run in ascending order of the six-digit code (000007, 000009, 000011,
			// 000029 and so on), not in order of the numeric id, which jumps here from 33 to 7.
			saveResult = LoaderUtil.addAnimalType(dbu, "3", "7", "000029","Сименталско","СМ", "ГОВЕДА", "000001", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "3", "8", "000030", "Монтафонско","МН", "ГОВЕДА", "000001", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "3", "9", "000031","Оберинталско","ОБ", "ГОВЕДА", "000001", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "3", "12", "000040", "Биволи","БИ", "ГОВЕДА", "000001", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "5", "25", "000055", "алпина","АЛ", "КОЗИ", "000003", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "5", "26", "000056", "санска","СА", "КОЗИ", "000003", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "4", "13", "000086", "овчеполска","ОП", "ОВЦИ", "000002", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "4", "14", "000087", "шарпланинска","ШП", "ОВЦИ", "000002", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "4", "15", "000088", "каракачанска","КА", "ОВЦИ", "000002", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "4", "16", "000089", "аваси","АВ", "ОВЦИ", "000002", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "4", "18", "000093", "виртемберг","МВБ", "ОВЦИ", "000002", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			// Id "6" is the single breed loadSuppTypesLinksWithAnimals assigns to measure 2.3.
			// Changing this number changes which breed that list refers to.
			saveResult = LoaderUtil.addAnimalType(dbu, "3", "6", "000095", "Буша","БУ", "ГОВЕДА", "000001", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "3", "37", "000096", "РОМАНСКО ШАРЕНО","РШ", "ГОВЕДА", "000001", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "3", "36", "000097", "РОМАНСКО ЦРНО","РЦ", "ГОВЕДА", "000001", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "3", "34", "000098", "Браунвиех","БВ", "ГОВЕДА", "000001", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "3", "35", "000099", "ЛИМУЗИН","Л", "ГОВЕДА", "000001", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "3", "39", "000100", "ШАРОЛЕ","Ш", "ГОВЕДА", "000001", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "3", "11", "000101", "Товни раси говеда","ТР", "ГОВЕДА", "000001", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "3", "5", "000102", "Холштајнизирано фризиско","ФР", "ГОВЕДА", "000001", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "4", "17", "000104","мелези аваси","МАВ", "ОВЦИ", "000002", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "4", "19", "000105", "мелези виртемберг","МВБ", "ОВЦИ", "000002", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "4", "21", "000106", "мелези источнофризиска","МИФ", "ОВЦИ", "000002", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "4", "22", "000107", "МЕЛЕЗИ САРДИНСКА","МС", "ОВЦИ", "000002", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "4", "23", "000108", "црноглава плевенска","ЦП", "ОВЦИ", "000002", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "4", "24", "000109", "друго","ДРО", "ОВЦИ", "000002", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			// Id "27" is the single breed loadSuppTypesLinksWithAnimals assigns to measure 2.13,
			// and it also falls inside the 25 to 30 range given to 2.11.
			saveResult = LoaderUtil.addAnimalType(dbu, "5", "27", "000110", "балканска","БК", "КОЗИ", "000003", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "5", "28", "000111", "мелези алпина","МАЛ", "КОЗИ", "000003", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "5", "29", "000112", "мелези санска","МСА", "КОЗИ", "000003", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addAnimalType(dbu, "5", "30", "000113", "друго","ДРК", "КОЗИ", "000003", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			// The last breed, code 000114, has no resultChecker call. Its return value goes
			// straight to the commit-or-rollback test.
			saveResult = LoaderUtil.addAnimalType(dbu, "3", "10", "000114","Др.или мешавина од разл.раси","ДРM", "ГОВЕДА", "000001", conn);

			// Only the result of the 000114 insert is tested here. A non-zero value rolls back all
			// 33 breed inserts on this connection and returns -2.
			if (saveResult != 0) {
				conn.rollback();
				conn.close();
				log4j.error("Importing ANIMAL_TYPE has failed! Everything rollbacked.");
				return -2;
			}

			conn.commit();
			conn.close();
			log4j.info("Importing ANIMAL_TYPE successfull! Everything commited.");
			return 0;
		} catch (Exception e) {
			log4j.error("Importing ANIMAL_TYPE has failed! DbUtil not initialized!", e);
			return -2;
		}
	}

	/**
	 * Builds a single APPLICATION_TYPE object and saves it with dbu.saveObject. No connection is
	 * opened here and there is no commit or rollback step. loadLandMeasures, loadAnimalMeasures
	 * and loadMeasForAdditionalSupport later pass the DESCRIPTION and YEAR values it writes to
	 * ImportUtil.searchForAppType. loadDocumentBasicDataForFarmer passes the same description to
	 * addDocumentToApplication.
	 */
	public long createApplicationTypeEDBAR2016() throws ParseException {
		try {
			DbUtil dbu = new DbUtil(token);
			DbDataObject obj_to_save = new DbDataObject();
			// The object type is resolved by name at run time, so the saved object takes whatever
			// id APPLICATION_TYPE has in the target database.
			obj_to_save.setObject_type(dbu.getTypeIdByName("APPLICATION_TYPE"));
			// Four Joda DateTime values are parsed with a day.month.year pattern at the start of
			// the day in the JVM default time zone. The create window opens one month before the
			// submit window, and both windows close on the same day. Input that does not match the
			// pattern makes Joda throw IllegalArgumentException, which the catch turns into -2.
			DateTime ts_create_from = DateTime.parse("15.02.2016",DateTimeFormat.forPattern("dd.MM.yyyy"));
			DateTime ts_create_to = DateTime.parse("15.04.2016",DateTimeFormat.forPattern("dd.MM.yyyy"));
			DateTime ts_submit_from = DateTime.parse("15.03.2016",DateTimeFormat.forPattern("dd.MM.yyyy"));
			DateTime ts_submit_to = DateTime.parse("15.04.2016",DateTimeFormat.forPattern("dd.MM.yyyy"));
			// This exact description string, together with the year "2016", is the lookup key
			// other loaders search for. Editing either value here without editing those searches
			// changes what they find.
			obj_to_save.setVal("DESCRIPTION", "Единствено барање 2016");
			obj_to_save.setVal("YEAR", "2016");
			obj_to_save.setVal("CREATE_FROM", ts_create_from);
			obj_to_save.setVal("CREATE_TO", ts_create_to);
			obj_to_save.setVal("SUBMIT_FROM", ts_submit_from);
			obj_to_save.setVal("SUBMIT_TO", ts_submit_to);
			obj_to_save.setVal("LABEL_CODE", "app_type.2016.edbar");
			
			// The Long result is unboxed for the comparison: 0 counts as success, and any other
			// value logs an error and returns -2. A null result would throw on unboxing and also
			// end as -2 through the catch.
			Long isSaveSuccess = dbu.saveObject(obj_to_save);
			if (isSaveSuccess != 0) {
				log4j.error("EBDAR_2016 creting failed! Everything rollbacked.");
				return -2;
			}
			log4j.info("Importing EDBAR_2016 successfull! Everything commited.");
			return 0;
		} catch (Exception e) {
			log4j.error("Importing EBDAR_2016 has failed! DbUtil not initialized!", e);
			return -2;
		}
	}

	/**
	 * Inserts 13 land support measures in one transaction. It first resolves the
	 * LINK_SUPPORT_TYPE_WITH_APP_TYPE link definition and the 2016 application type, then calls
	 * addSupportType with the shared DbLink, the application type object id and the link
	 * definition id. Returns -2 without inserting anything if either id is null or 0.
	 */
	public long loadLandMeasures() {
		// A single DbLink serves both the getDbLink lookup and every addSupportType call below.
		DbLink link = new DbLink();
		long saveResult = 0;
		try {
			DbUtil dbu = new DbUtil(token);
			Connection conn = DbConnection.getDBConnection();
			conn.setAutoCommit(false);

			// The link definition is looked up by its name and by the type ids of its two ends,
			// with SUPPORT_TYPE first and APPLICATION_TYPE second.
			DbDataObject linkObj = link.getDbLink("LINK_SUPPORT_TYPE_WITH_APP_TYPE", dbu.getTypeIdByName("SUPPORT_TYPE"),
					dbu.getTypeIdByName("APPLICATION_TYPE"));
			Long linkObjId = linkObj.getObject_id();

			// Searches APPLICATION_TYPE objects for year "2016" and a DESCRIPTION equal to the one
			// createApplicationTypeEDBAR2016 writes. The last argument is passed as null.
			DbDataObject appObj = ImportUtil.searchForAppType(dbu.getTypeIdByName("APPLICATION_TYPE"), "2016",
					"DESCRIPTION", "Единствено барање 2016", dbu, null);
			Long appTypeObjId = appObj.getObject_id();

			// The application type is checked before the link, although the link was fetched
			// first. On either failure nothing has been written through conn yet, so the rollback
			// has nothing of this method's to discard before returning -2.
			if (appTypeObjId == null || appTypeObjId == 0) {
				log4j.error("Importing SUPPORT_TYPES has failed! AppType not found! Check your configuration!");
				conn.rollback();
				conn.close();
				return -2;
			}

			if (linkObjId == null || linkObjId == 0) {
				log4j.error("LINK_SUPPORT_TYPE_WITH_APP_TYPE was not found. Check your configuration!");
				conn.rollback();
				conn.close();
				return -2;
			}

			// In every call of this method, the third argument is "1"; loadAnimalMeasures passes
			// "2" and loadMeasForAdditionalSupport passes "3". The integer after the two
			// description-side nulls never falls from one call to the next across all three
			// loaders. It starts at 1 here and reaches 130 in the last additional-support measure.
			saveResult = LoaderUtil.addSupportType(dbu, true, "1", "1", "1.1", "1", 0.3, null, null,
					"Директни плаќања по обработливa земјоделска површина за сите поледелски култури освен тутунот", null, null, 1, null, link, appTypeObjId,
					linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			// 1.1A is flagged false and later appears as the second argument of linkMeasures with
			// 1.1 in loadLandMeasureLinks. Its crop list in linkLandMeasuresWithCrops is a subset
			// of the one for 1.1.
			saveResult = LoaderUtil.addSupportType(dbu, false, "3", "1", "1.1A", "1", 0.0, null, null, "Директни плаќања од подмерка 1.1 за засеани површини со задолжителна употреба на сертифициран семенски материјал", null, null, 3, null, link, appTypeObjId,
					linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = LoaderUtil.addSupportType(dbu, true, "1", "1", "1.5", "1", 0.2, null, null,
					"Директни плаќања по обработлива земјоделска површина за градинарско производство на отворено и во пластеници", null, null, 6, null, link, appTypeObjId,
					linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			// 1.6 is the other measure flagged false here. loadLandMeasureLinks pairs it with 1.5,
			// and its crops in linkLandMeasuresWithCrops all appear under 1.5 too.
			saveResult = LoaderUtil.addSupportType(dbu, false, "3", "1", "1.6", "1", 0.2, null, null,
					"Дополнителни директни плаќања од подмерка 1.5 (подмкерки 1.6А, 1.6В)", null, null, 6, null, link, appTypeObjId,
					linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			// From 1.8 to 1.13, the argument after the second null is "2". It is null in every
			// other addSupportType call in this class.
			saveResult =  LoaderUtil.addSupportType(dbu, true, "1", "1", "1.8", "1", 0.2, null, "2",
					"Директни плаќања по обработлива земјоделска површина за производство на декоративни и брзорастечки садници", null, null, 12, null, link,
					appTypeObjId, linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult =  LoaderUtil.addSupportType(dbu, true, "1", "1", "1.9", "1", 0.2, null, "2",
					"Директни плаќања по обработлива површина за одржување  на постоечки овошни насади", null, null, 13, null, link,
					appTypeObjId, linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult =  LoaderUtil.addSupportType(dbu, true, "1", "1", "1.11", "1", 0.2, null, "2",
					"Директни плаќања по обработлива земјоделска површина за одржување на постоечки лозови насади", null, null, 15, null, link,
					appTypeObjId, linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult =  LoaderUtil.addSupportType(dbu, true, "1", "1", "1.13", "1", 0.2, null, "2",
					"Директни плаќања за производство на домашен сертифициран семенски материјал од I и II генерација за житни, индустриски, градинарски култури и компир", null, null, 17, null, link,
					appTypeObjId, linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			// The fifth argument, "1" for most land measures, becomes "2" for 1.14, "7" for 1.15,
			// and "8" for 1.16 and M4.
			saveResult =  LoaderUtil.addSupportType(dbu, true, "1", "1", "1.14", "2", 0.0, null, null,
					"Директни плаќања за производство на домашен лозов калем и овошен саден материјал", null, null, 19, null, link,
					appTypeObjId, linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult =  LoaderUtil.addSupportType(dbu, true, "1", "1", "1.15", "7", 0.0, null, null,
					"Директни плаќања за производство на посадочен материјал за градинарски производи", null, null, 20, null, link,
					appTypeObjId, linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult =  LoaderUtil.addSupportType(dbu, true, "1", "1", "1.16", "8", 0.0, null, null,
					"Директни плаќања за производство на предосновен и основен семенски материјал за житни култури", null, null, 22, null, link,
					appTypeObjId, linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult =  LoaderUtil.addSupportType(dbu, true, "3", "1", "M4", "8", 0.0, null, null,
					"Помош за заштита на земјоделско земјиште", null, null, 24, null, link,
					appTypeObjId, linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			// This measure code is repeated verbatim in linkLandMeasuresWithCrops, where the
			// measure is given land use code 342.
			saveResult =  LoaderUtil.addSupportType(dbu, true, "1", "1", "М215-2", "1", 0.0, null, null,
					"Директни плаќања за површини наменети за зелено ѓубрење или угар во плодоред", null, null, 25, null, link,
					appTypeObjId, linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);


			// Here the last addSupportType call is also passed to resultChecker, so this test sees
			// the same value resultChecker has just handled. A non-zero value rolls back all 13
			// measures.
			if (saveResult != 0) {
				conn.rollback();
				conn.close();
				log4j.error("Importing SUPPORT_TYPES has failed! Everything rollbacked!");
				return -2;
			}

			conn.commit();
			conn.close();
			log4j.info("Importing LINKS BETWEEN MEASURES AND CROPS successfull! Everything commited!");
			return 0;
		} catch (Exception e) {
			log4j.error("Importing SUPPORT_TYPES has failed! DbUtil not initialized!", e);
			return -2;
		}
	}

	/**
	 * Links each land measure code to the land use codes listed in a string separated by "; ",
	 * using ImportUtil.linkSupportTypeAndLandUseCode with one shared DbLink and one connection.
	 * The lists are not sorted; for example, 1.13 lists 629 to 631 before 573. The lists also
	 * overlap: every code given to 1.1A appears under 1.1, and every code under 1.6 appears under
	 * 1.5.
	 */
	public long linkLandMeasuresWithCrops() {
		long saveResult = 0;
		try {
			DbUtil dbu = new DbUtil(token);
			DbLink dbLink = new DbLink();
			Connection conn = DbConnection.getDBConnection();
			
			// The separator inside these lists is semicolon plus space.
			// loadSuppTypesLinksWithAnimals uses a bare semicolon for its breed lists.
			saveResult = ImportUtil.linkSupportTypeAndLandUseCode(dbu, dbLink, "1.1", "1; 2; 3; 4; 5; 6; 22; 51; 80; 82; 84; 86; 87; 88; 106; 107; 113; 116; 117; 118; 119; 120; 121; 150; 283; 284; 285; 286; 287; 288; 289; 500; 554; 555; 556; 557; 559; 560; 561; 562; 564; 628; 647; 648", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			// These 16 codes are exactly the crops that loadFieldsForDocsForLandMeas gives
			// AmountForCrop fields on document mk.d1.1A_2016. loadDefaultDocsForLandMeasure
			// attaches that document to measure 1.1A.
			saveResult = ImportUtil.linkSupportTypeAndLandUseCode(dbu, dbLink, "1.1A", "283; 284; 286; 288; 289; 554; 555; 556; 557; 559; 560; 561; 562; 564; 647; 648", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = ImportUtil.linkSupportTypeAndLandUseCode(dbu, dbLink, "1.5", "11; 16; 20; 21; 23; 27; 30; 31; 34; 35; 36; 37; 38; 39; 40; 41; 42; 45; 50; 53; 55; 115; 122; 125; 126; 127; 128; 129; 130; 131; 132; 133; 134; 135; 136; 137; 138; 139; 140; 141; 142; 143; 145; 148; 149; 151; 153; 154; 155; 156; 157; 158; 159; 160; 161; 162; 163; 164; 165; 166; 167; 168; 169; 345; 352; 567; 633; 634; 635; 636; 637; 638; 640; 641; 642; 643; 644; 645; 646", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			// The seven codes for 1.6 (345 and 633 to 638) match the AmountForCrop fields that
			// loadFieldsForDocsForLandMeas places on document mk.d1.5D_2016.
			saveResult = ImportUtil.linkSupportTypeAndLandUseCode(dbu, dbLink, "1.6", "345; 633; 634; 635; 636; 637; 638", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = ImportUtil.linkSupportTypeAndLandUseCode(dbu, dbLink, "1.8", "170; 171; 172; 173; 174; 175; 176; 177; 178; 179; 180; 181; 182; 183; 184; 185; 186; 187; 188; 189; 190; 191; 192; 193; 501; 502; 503", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = ImportUtil.linkSupportTypeAndLandUseCode(dbu, dbLink, "1.9", "57; 59; 60; 61; 62; 63; 64; 65; 66; 67; 68; 70; 71; 73; 74; 75; 76; 109; 279; 280; 281; 282; 296; 297; 504; 572", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			// A list with one code has no separator, so 1.11 is linked only to 566.
			saveResult = ImportUtil.linkSupportTypeAndLandUseCode(dbu, dbLink, "1.11", "566", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = ImportUtil.linkSupportTypeAndLandUseCode(dbu, dbLink, "1.13", "298; 299; 300; 301; 302; 303; 304; 305; 306; 307; 308; 309; 310; 311; 312; 313; 314; 315; 316; 629; 630; 631; 573; 574; 575; 576; 577; 578; 579; 580; 581; 582; 583; 584; 585; 586; 587; 588; 589; 590; 591; 592; 593; 594; 595; 596; 597; 598", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = ImportUtil.linkSupportTypeAndLandUseCode(dbu, dbLink, "1.14", "318; 319; 320; 321; 322; 323; 324; 325; 326; 327; 328; 329; 330; 331; 332; 333; 334; 335; 336; 337; 338; 339; 340; 341; 505; 632; 317", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = ImportUtil.linkSupportTypeAndLandUseCode(dbu, dbLink, "1.15", "599; 600; 601; 602; 603; 604; 605; 606; 607; 608; 609; 610; 611; 612; 613; 614; 615; 616; 617; 618; 619; 620; 621; 622; 623; 624; 625", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			saveResult = ImportUtil.linkSupportTypeAndLandUseCode(dbu, dbLink, "1.16", "534; 535; 536; 537; 538; 539; 540; 541; 542; 626; 543; 544; 545; 546; 547; 548; 549; 550; 551; 627", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			// The last link gives measure М215-2 the single code 342. Its result skips
			// resultChecker and is tested directly below.
			saveResult = ImportUtil.linkSupportTypeAndLandUseCode(dbu, dbLink, "М215-2", "342", conn);

			// Only the М215-2 link result reaches this test. A non-zero value rolls back every
			// link made through this connection and returns -2.
			if (saveResult != 0) {
				conn.rollback();
				conn.close();
				log4j.error("Importing LINKS BETWEEN MEASURES AND CROPS has failed! Everything rollbacked!");
				return -2;
			}

			conn.commit();
			conn.close();
			log4j.info("Importing LINKS BETWEEN MEASURES AND CROPS was successfull! Everything commited!");
			return 0;
		} catch (Exception e) {
			log4j.error("Importing LINKS BETWEEN MEASURES AND CROPS has failed! DbUtil not initialized!", e);
			return -2;
		}
	}

	/**
	 * Creates 35 documents of kind "2", each with an order value, and attaches each to one land
	 * measure by code. 1.1 gets 11, 1.1A gets 5, 1.6 gets 2, 1.13 gets 2, and 1.14, 1.15, 1.16 and
	 * M4 get 3 each; 1.8, 1.9 and 1.11 get one each, and 1.5 gets none. The result of the last
	 * call decides between commit and rollback.
	 */
	public long loadYNdocsForLandMeasures() {
		long saveResult = 0;
		try {
			DbUtil dbu = new DbUtil(token);
			Connection conn = DbConnection.getDBConnection();
			// Arguments are the document code, kind "2", a false flag, the order value, a true
			// flag and the measure code. Order values step by 10 from 10010 to 10110, jump to
			// 10200, then step by 10 up to 10430, following call order.
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1", "2", false, 10010, true, "1.1", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.3_1", "2", false, 10020, true, "1.1", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.3_2", "2", false, 10030, true, "1.1", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.3_3", "2", false, 10040, true, "1.1", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.3_4", "2", false, 10050, true, "1.1", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.4_1", "2", false, 10060, true, "1.1", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.4_2", "2", false, 10070, true, "1.1", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.4_3", "2", false, 10080, true, "1.1", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.4_4", "2", false, 10090, true, "1.1", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.3.org", "2", false, 10100, true, "1.1", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.4.org", "2", false, 10110, true, "1.1", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// The 1.1A group starts at order 10200, leaving a gap after the last 1.1 document at
			// 10110.
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.1A_1", "2", false, 10200, true, "1.1A", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.1A_2", "2", false, 10210, true, "1.1A", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.1A_3", "2", false, 10220, true, "1.1A", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.1A_4", "2", false, 10230, true, "1.1A", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.1A.org", "2", false, 10240, true, "1.1A", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// These document codes say 1.5D, but the measure argument is 1.6, so both documents
			// are tied to 1.6, not 1.5.
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.5D_1", "2", false, 10250, true, "1.6", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.5D_2", "2", false, 10260, true, "1.6", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.8.org", "2", false, 10270, true, "1.8", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.9.org", "2", false, 10280, true, "1.9", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.11.org", "2", false, 10290, true, "1.11", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// The LAND_CERT and .org pair for 1.13 use consecutive orders 10300 and 10310. The
			// 1.14, 1.15 and 1.16 groups that follow each take three consecutive order slots.
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.LAND_CERT_1.13", "2", false, 10300, true, "1.13", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.13.org", "2", false, 10310, true, "1.13", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.14", "2", false, 10320, true, "1.14", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.LAND_CERT_1.14", "2", false, 10330, true, "1.14", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.14.org", "2", false, 10340, true, "1.14", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.15", "2", false, 10350, true, "1.15", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.LAND_CERT_1.15", "2", false, 10360, true, "1.15", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.15.org", "2", false, 10370, true, "1.15", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.16", "2", false, 10380, true, "1.16", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.LAND_CERT_1.16", "2", false, 10390, true, "1.16", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.1.16.org", "2", false, 10400, true, "1.16", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.M4_1", "2", false, 10410, true, "M4", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.M4_2", "2", false, 10420, true, "M4", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// The third M4 document, order 10430, is the last call. Its result is not passed to
			// resultChecker.
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.M4_3", "2", false, 10430, true, "M4", conn);

			// A non-zero result from the last M4 document rolls back every document added through
			// this connection and returns -2.
			if (saveResult != 0) {
				conn.rollback();
				conn.close();
				log4j.error("Importing LINKS BETWEEN Y/N DOCUMENTS AND MEASURES has failed! Everything rollbacked!");
				return -2;
			}

			conn.commit();
			conn.close();
			log4j.info("Importing LINKS BETWEEN Y/N DOCUMENTS AND MEASURES was successfull! Everything commited!");
			return 0;
		} catch (Exception e) {
			log4j.error("Importing LINKS BETWEEN Y/N DOCUMENTS AND MEASURES has failed! DbUtil not initialized!", e);
			return -2;
		}
	}

	/**
	 * Creates four documents of kind "1", with a null order value and the last flag false, one
	 * each for measures 1.1A, 1.6, 1.16 and M4. Only mk.d1.16_2016 has its third argument true.
	 * loadFieldsForDocsForLandMeas uses these codes as the parent document of each field.
	 */
	public long loadDefaultDocsForLandMeasure() {
		long saveResult = 0;
		try {
			DbUtil dbu = new DbUtil(token);
			Connection conn = DbConnection.getDBConnection();
			// The code mk.d1.1A_2016 is the parent of the 16 AmountForCrop fields in
			// loadFieldsForDocsForLandMeas.
			saveResult = LoaderUtil.addDocument(dbu, "mk.d1.1A_2016", "1", false, null, false, "1.1A", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.d1.5D_2016", "1", false, null, false, "1.6", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.d1.16_2016", "1", true, null, false, "1.16", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// The M4 document's result is tested directly by the branch below, without
			// resultChecker.
			saveResult = LoaderUtil.addDocument(dbu, "mk.d4_2016", "1", false, null, false, "M4", conn);

			if (saveResult != 0) {
				conn.rollback();
				conn.close();
				log4j.error("Importing documents for LAND_USE has failed! Everything rollbacked!");
				return -2;
			}

			conn.commit();
			conn.close();
			log4j.info("Importing documents for LAND_USE was successfull! Everything commited!");
			return 0;
		} catch (Exception e) {
			log4j.error("Importing documents for LAND_USE has failed! DbUtil not initialized!", e);
			return -2;
		}
	}

	/**
	 * Adds 27 fields to the four land documents: 1 on mk.d4_2016, 3 on mk.d1.16_2016, 7 on
	 * mk.d1.5D_2016 and 16 on mk.d1.1A_2016. Each call passes the field code, a data type, an
	 * optional code-list reference, a boolean, the parent document code, an order value and an
	 * optional JSON options string. Returns 0 on commit, and -2 on rollback or exception.
	 */
	public long loadFieldsForDocsForLandMeas() {
		long saveResult = 0;
		try {
			DbUtil dbu = new DbUtil(token);
			Connection conn = DbConnection.getDBConnection();
			// The JSON options are passed as plain text; in this method they set only a width. A
			// null value passes no options.
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.m4_1", "NVARCHAR", null, false, "mk.d4_2016", 10001L,
					"{\"width\":300}", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// A non-null third argument names a code-list reference; this crop description field
			// draws on master_repo.crops_for_1_16.
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.CropDescr", "NVARCHAR", "master_repo.crops_for_1_16", false,
					"mk.d1.16_2016", 10010L, "{\"width\":300}", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.1_16_1", "NUMERIC", null, false, "mk.d1.16_2016", 10020L,
					"{\"width\":200}", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.1_16_2", "NUMERIC", null, false, "mk.d1.16_2016", 10020L,
					"{\"width\":300}", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// The 1.6 document starts with an NVARCHAR field for crop 345 that references
			// master_repo.true_false_first_no, with the boolean false. The NUMERIC fields for 633
			// to 638 that follow use true, orders 10020 to 10070 and no options.
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop345", "NVARCHAR", "master_repo.true_false_first_no", false,
					"mk.d1.5D_2016", 10010L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop633", "NUMERIC", null, true, "mk.d1.5D_2016", 10020L, null,
					conn);
			LoaderUtil.resultChecker(saveResult, conn);	
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop636", "NUMERIC", null, true, "mk.d1.5D_2016", 10030L, null,
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop634", "NUMERIC", null, true, "mk.d1.5D_2016", 10040L, null,
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop637", "NUMERIC", null, true, "mk.d1.5D_2016", 10050L, null,
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop635", "NUMERIC", null, true, "mk.d1.5D_2016", 10060L, null,
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop638", "NUMERIC", null, true, "mk.d1.5D_2016", 10070L, null,
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// The 1.1A fields use orders 10030 to 10180 in steps of 10 and widths between 62 and
			// 150. Each field name carries one crop code from the 1.1A list in
			// linkLandMeasuresWithCrops, though not in that list's order.
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop286", "NUMERIC", null, true, "mk.d1.1A_2016", 10030L, "{\"width\":72}",
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop557", "NUMERIC", null, true, "mk.d1.1A_2016", 10040L, "{\"width\":72}",
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop560", "NUMERIC", null, true, "mk.d1.1A_2016", 10050L, "{\"width\":72}",
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop562", "NUMERIC", null, true, "mk.d1.1A_2016", 10060L, "{\"width\":110}",
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop561", "NUMERIC", null, true, "mk.d1.1A_2016", 10070L, "{\"width\":82}",
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop564", "NUMERIC", null, true, "mk.d1.1A_2016", 10080L, "{\"width\":82}",
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop556", "NUMERIC", null, true, "mk.d1.1A_2016", 10090L, "{\"width\":125}",
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop288", "NUMERIC", null, true, "mk.d1.1A_2016", 10100L, "{\"width\":62}",
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop559", "NUMERIC", null, true, "mk.d1.1A_2016", 10110L, "{\"width\":72}",
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop283", "NUMERIC", null, true, "mk.d1.1A_2016", 10120L, "{\"width\":72}",
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop284", "NUMERIC", null, true, "mk.d1.1A_2016", 10130L, "{\"width\":72}",
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop554", "NUMERIC", null, true, "mk.d1.1A_2016", 10140L, "{\"width\":72}",
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop555", "NUMERIC", null, true, "mk.d1.1A_2016", 10150L, "{\"width\":90}",
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop289", "NUMERIC", null, true, "mk.d1.1A_2016", 10160L, "{\"width\":85}",
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop647", "NUMERIC", null, true, "mk.d1.1A_2016", 10170L, "{\"width\":150}",
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// The last field also goes through resultChecker, so the test below sees the same
			// value resultChecker has just handled.
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AmountForCrop648", "NUMERIC", null, true, "mk.d1.1A_2016", 10180L, "{\"width\":150}",
					conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			
			// A non-zero result for the AmountForCrop648 field rolls back all 27 field inserts on
			// this connection and returns -2.
			if (saveResult != 0) {
				conn.rollback();
				conn.close();
				log4j.error("Importing fields for LAND_USE documents has failed! Everything rollbacked!");
				return -2;
			}

			conn.commit();
			conn.close();
			log4j.info("Importing fields for LAND_USE documents was successfull! Everything commited!");
			return 0;
		} catch (Exception e) {
			log4j.error("Importing fields for LAND_USE documents has failed! DbUtil not initialized!", e);
			return -2;
		}
	}
	
	/**
	 * Creates 16 animal measures linked to the 2016 application type, and links measure 2.23 to
	 * one land use code. Unlike loadLandMeasures, it checks the link and application type objects
	 * for null, not their ids. It returns -2 without writing anything if either object is missing.
	 */
	public long loadAnimalMeasures() {
		Long saveResult = 0L;
		try {
			DbUtil dbu = new DbUtil(token);
			Connection conn = DbConnection.getDBConnection();
			DbLink link = new DbLink();

			DbDataObject linkObj = link.getDbLink("LINK_SUPPORT_TYPE_WITH_APP_TYPE", dbu.getTypeIdByName("SUPPORT_TYPE"),
					dbu.getTypeIdByName("APPLICATION_TYPE"));
			
			// Nothing has been written yet when the link object is missing, so the connection is
			// simply closed and -2 returned without a rollback.
			if (linkObj == null) {
				log4j.error(
						"Importing base animal measures failed! Link 'LINK_SUPPORT_TYPE_WITH_APP_TYPE' was not found. Edit configuration and try again.");
				conn.close();
				return -2L;
			}
			
			Long linkObjId = linkObj.getObject_id();

			DbDataObject appObj = ImportUtil.searchForAppType(dbu.getTypeIdByName("APPLICATION_TYPE"), "2016",
					"DESCRIPTION", "Единствено барање 2016", dbu, null);
			// The same early exit applies when no application type matches year "2016" and the
			// description written by createApplicationTypeEDBAR2016.
			if (appObj == null) {
				log4j.error(
						"Importing base animal measures failed! AppType was not found. Edit configuration and try again.");
				conn.close();
				return -2L;
			}
			Long appTypeObjId = appObj.getObject_id();
			
			// Animal measures pass two booleans where land measures passed nulls. The second
			// boolean is true exactly when a document code follows the order value. The first
			// boolean is true for 2.7 and 2.23 only.
			saveResult = LoaderUtil.addSupportType(dbu, true, "2", "2", "2.1", "3", 0.0, null, null,
					"Директни плаќања за обележани грла говеда", false, false, 50, null, link, appTypeObjId,
					linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addSupportType(dbu, false, "2", "2", "2.2", "3", 30.0, null, null,
					"Дополнителни директни плаќања од подмерка 2.1. за основни стада за производство на говедско месо", false, false, 53, null, link, appTypeObjId,
					linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addSupportType(dbu, false, "2", "2", "2.3", "3", 30.0, null, null,
					"Дополнителни директни плаќања од подмерка 2.1. за грла говеда од автохтона раса Буша", false, false, 54, null, link, appTypeObjId,
					linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			// The document code mk.d2.5_2016 matches a document created by
			// loadDocumentsForAnimals. The same holds for the codes passed for 2.14, 2.15, 2.22
			// and 2.24.
			saveResult = LoaderUtil.addSupportType(dbu, true, "3", "2", "2.5", "3", 0.0, null, null,
					"Директни плаќања за одгледани и заклани грла говеда  во регистриран кланичен капацитет", false, true, 56, "mk.d2.5_2016",
					link, appTypeObjId, linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addSupportType(dbu, true, "2", "2", "2.7", "3", 0.0, null, null,
					"Директни плаќања за добиено теле по пат на В/О", true, false, 58, null, link, appTypeObjId,
					linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addSupportType(dbu, true, "2", "2", "2.8", "3", 30.0, null, null,
					"Директни плаќања за обележани грла овци од сите категории", false, false, 60, null, link, appTypeObjId,
					linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addSupportType(dbu, false, "2", "2", "2.10", "3", 30.0, null, null,
					"Дополнителни директни плаќања од подмерка 2.8. за грла овци од автохтона раса Праменка (Овчеполка, Шарпланинска и Каракачанска)", false, false, 61, null, link, appTypeObjId,
					linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addSupportType(dbu, true, "2", "2", "2.11", "33", 10.0, null, null,
					"Директни плаќања за обележани грла кози", false, false, 62, null, link, appTypeObjId,
					linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addSupportType(dbu, false, "2", "2", "2.13", "3", 30.0, null, null,
					"Дополнителни директни плаќања од подмерка 2.11. за грла кози од автохтона раса Балканска коза", false, false, 65, null, link, appTypeObjId,
					linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addSupportType(dbu, true, "3", "2", "2.14", "10", 2.0, null, null,
					"Директни плаќања за женски приплодни грла маторици", false, true, 70, "mk.d2.14_2016",
					link, appTypeObjId, linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addSupportType(dbu, true, "3", "2", "2.15", "3", 5.0, null, null,
					"Директни плаќања за одгледани и заклани гоеници во регистрирани кланични капацитети", false, true, 75, "mk.d2.15_2016",
					link, appTypeObjId, linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			// A code with commas, such as "2.16,17,18,19", is a single measure code. It is
			// repeated verbatim in loadAnimalYNdocs, loadDocumentsForAnimals and
			// loadFieldsForAnimalDocs.
			saveResult = LoaderUtil.addSupportType(dbu, true, "3", "2", "2.16,17,18,19", "11", 0.0, null, null,
					"Директни плаќања за бројлери/несилки/еднодневни бројлерски пилиња/еднодневни женски пилињa од јајценосни хибриди", false, true, 80, "mk.d2.19_2016",
					link, appTypeObjId, linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addSupportType(dbu, true, "3", "2", "2.20,21", "12", 35.0, null, null,
					"Директни плаќања за регистрирано презимено пчелно семејство/пчелно семејство вклучено во селекција за производство на пчелни матици", false, true, 85, "mk.d2.20_2016",
					link, appTypeObjId, linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addSupportType(dbu, true, "3", "2", "2.22", "13", 4.0, null, null,
					"Директни плаќања за фармерско одгледување на ноеви", false, true, 90, "mk.d2.22_2016",
					link, appTypeObjId, linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addSupportType(dbu, true, "1", "2", "2.23", "2", 0.2, null, null,
					"Директни плаќања за фармерско производство на полжави", true, false, 95, null, link, appTypeObjId,
					linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			// Measure 2.23 is linked to land use code 295 through the same ImportUtil helper the
			// land measures use, with a fresh DbLink. The call follows 2.23's own insert on the
			// same connection.
			saveResult = ImportUtil.linkSupportTypeAndLandUseCode(dbu, new DbLink(), "2.23", "295", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			// The last measure, 2.24, is added without resultChecker. Its result alone decides
			// commit or rollback.
			saveResult = LoaderUtil.addSupportType(dbu, true, "3", "2", "2.24", "14", 0.0, null, null,
					"Директни плаќања за одгледување на стопанско корисно автохтоно овчарско куче Шарпланинец", false, true, 96, "mk.d2.24_2016",
					link, appTypeObjId, linkObjId, "Link supp_type with app_type", conn);
			
			// A non-zero 2.24 result rolls back every measure and the 2.23 link inserted through
			// this connection, then returns -2.
			if (saveResult != 0L) {
				conn.rollback();
				conn.close();
				log4j.error("Importing base animal measures has failed! Everything rollbacked!");
				return -2l;
			}

			conn.commit();
			conn.close();
			log4j.info("Importing base animal measures was successfull! Everything commited!");
			return 0l;
		} catch (Exception e) {
			log4j.error("Importing base animal measures has failed! DbUtil not initialized!", e);
			return -2l;
		}
	}
	
	/**
	 * Creates documents of kind "2" for the animal measures; no document is attached to 2.2. Most
	 * order values step by 10 from 10500. Contract and copy documents take values just below the
	 * next step, for example 10559 before 10560 and 10918 and 10919 before 10920.
	 * mk.ynd2016.2.25.org, attached to 2.1, uses 10990, higher than any other order here.
	 */
	public long loadAnimalYNdocs() {
		Long saveResult = 0L;
		try {
			DbUtil dbu = new DbUtil(token);
			Connection conn = DbConnection.getDBConnection();
			
			// The three 2.1 documents use orders 10500, 10501 and 10990.
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.1.org", "2", false, 10500, true, "2.1", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.25_1", "2", false, 10501, true, "2.1", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.25.org", "2", false, 10990, true, "2.1", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.3_0", "2", false, 10520, true, "2.3", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.3_1", "2", false, 10530, true, "2.3", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.3_2", "2", false, 10540, true, "2.3", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.3_3", "2", false, 10550, true, "2.3", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			// Each CONTRACT document's order is one below the document after it: 10559 against
			// 10560 here, and 10759 and 10769 for 2.14 and 2.15.
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.CONTRACT_2.5", "2", false, 10559, true, "2.5", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.5_1", "2", false, 10560, true, "2.5", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// Documents coded 2.6 are attached to measure 2.5, so measure 2.5 collects six
			// documents: one contract, two numbered and two .org, plus the 2.6 item.
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.6_1", "2", false, 10570, true, "2.5", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.5.org", "2", false, 10580, true, "2.5", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.6.org", "2", false, 10590, true, "2.5", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.7_1", "2", false, 10600, true, "2.7", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.7_2", "2", false, 10610, true, "2.7", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.7.org", "2", false, 10615, true, "2.7", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.8.org", "2", false, 10620, true, "2.8", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.10_1", "2", false, 10630, true, "2.10", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.10_2", "2", false, 10640, true, "2.10", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.10_3", "2", false, 10650, true, "2.10", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.10_4", "2", false, 10660, true, "2.10", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.10_5", "2", false, 10670, true, "2.10", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.10.org", "2", false, 10680, true, "2.10", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.11.org", "2", false, 10690, true, "2.11", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.13_1", "2", false, 10700, true, "2.13", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.13_2", "2", false, 10710, true, "2.13", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.13_3", "2", false, 10720, true, "2.13", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.13_4", "2", false, 10730, true, "2.13", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.13_5", "2", false, 10740, true, "2.13", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.13.org", "2", false, 10750, true, "2.13", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.CONTRACT_2.14", "2", false, 10759, true, "2.14", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.14.org", "2", false, 10760, true, "2.14", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.CONTRACT_2.15", "2", false, 10769, true, "2.15", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.15.org", "2", false, 10770, true, "2.15", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			// The four CONTRACT and COPY pairs for 2.16 to 2.19 all attach to the combined measure
			// "2.16,17,18,19", with orders 10772 to 10779. The numbered and .org documents that
			// follow continue from 10780.
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.CONTRACT_2.16", "2", false, 10772, true, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.COPY_2.16", "2", false, 10773, true, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.CONTRACT_2.17", "2", false, 10774, true, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.COPY_2.17", "2", false, 10775, true, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.CONTRACT_2.18", "2", false, 10776, true, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.COPY_2.18", "2", false, 10777, true, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.CONTRACT_2.19", "2", false, 10778, true, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.COPY_2.19", "2", false, 10779, true, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.16_1", "2", false, 10780, true, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.16_2", "2", false, 10790, true, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.18_1", "2", false, 10800, true, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.18_2", "2", false, 10810, true, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.19_1", "2", false, 10820, true, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.19_2", "2", false, 10830, true, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.16.org", "2", false, 10840, true, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.17.org", "2", false, 10850, true, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.18.org", "2", false, 10860, true, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.19.org", "2", false, 10870, true, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			// The combined measure "2.20,21" gets two CONTRACT and COPY pairs, orders 10875 to
			// 10878, followed by four more documents from 10880 to 10910.
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.CONTRACT_2.20", "2", false, 10875, true, "2.20,21", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.COPY_2.20", "2", false, 10876, true, "2.20,21", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.CONTRACT_2.21", "2", false, 10877, true, "2.20,21", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.COPY_2.21", "2", false, 10878, true, "2.20,21", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.21_1", "2", false, 10880, true, "2.20,21", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.21_2", "2", false, 10890, true, "2.20,21", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.20.org", "2", false, 10900, true, "2.20,21", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.21.org", "2", false, 10910, true, "2.20,21", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.CONTRACT_2.22", "2", false, 10918, true, "2.22", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.COPY_2.22", "2", false, 10919, true, "2.22", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.22_1", "2", false, 10920, true, "2.22", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.22.org", "2", false, 10930, true, "2.22", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.23_1", "2", false, 10940, true, "2.23", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.23.org", "2", false, 10950, true, "2.23", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			// The last 2.24 document, order 10970, is tested directly below without a
			// resultChecker call.
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.24_1", "2", false, 10960, true, "2.24", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.2.24_2", "2", false, 10970, true, "2.24", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			// A non-zero result for that final document rolls back every document added on this
			// connection and returns -2.
			if (saveResult != 0L) {
				conn.rollback();
				conn.close();
				log4j.error("Importing y/n documents for animal measures has failed! Everything rollbacked!");
				return -2;
			}

			conn.commit();
			conn.close();
			log4j.info("Importing  y/n documents for animal measures was successfull! Everything commited!");
			return 0;
			
		} catch(Exception e) {
			log4j.error("Importing  y/n documents for animal measures has failed! DbUtil not initialized!", e);
			return -2;
		}
	}
	
	/**
	 * Creates seven documents of kind "1", with null order and last flag false, one each for
	 * measures 2.5, 2.14, 2.15, "2.16,17,18,19", "2.20,21", 2.22 and 2.24. The third argument is
	 * true except for "2.20,21" and 2.24. loadFieldsForAnimalDocs refers to these document codes
	 * as field parents.
	 */
	public long loadDocumentsForAnimals() {
		Long saveResult = 0L;
		try {
			DbUtil dbu = new DbUtil(token);
			Connection conn = DbConnection.getDBConnection();
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.d2.5_2016", "1", true, null, false, "2.5", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.d2.14_2016", "1", true, null, false, "2.14", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.d2.15_2016", "1", true, null, false, "2.15", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.d2.16,17,18,19_2016", "1", true, null, false, "2.16,17,18,19", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.d2.20,21_2016", "1", false, null, false, "2.20,21", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addDocument(dbu, "mk.d2.22_2016", "1", true, null, false, "2.22", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// The 2.24 document's result goes directly to the branch below.
			saveResult = LoaderUtil.addDocument(dbu, "mk.d2.24_2016", "1", false, null, false, "2.24", conn);
			
			if (saveResult != 0L) {
				conn.rollback();
				conn.close();
				log4j.error("Importing documents for animal measures has failed! Everything rollbacked!");
				return -2;
			}

			conn.commit();
			conn.close();
			log4j.info("Importing documents for animal measures was successfull! Everything commited!");
			return 0;
		} catch(Exception e) {
			log4j.error("Importing documents for animal measures has failed! DbUtil not initialized!", e);
			return -2;
		}
	}
	
	/**
	 * Adds 22 fields to the animal documents, using the data types NUMERIC, NVARCHAR and DATE. The
	 * argument order is the same as in loadFieldsForDocsForLandMeas. Returns 0 on commit, and -2
	 * on rollback or exception.
	 */
	public long loadFieldsForAnimalDocs() {
		Long saveResult = 0L;
		try {
			DbUtil dbu = new DbUtil(token);
			Connection conn = DbConnection.getDBConnection();
			
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.earTagNumber", "NUMERIC", null, false, "mk.d2.5_2016", 10010L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.HusbandryNumber", "NUMERIC", null, false, "mk.d2.5_2016", 10020L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AnimalGender", "NVARCHAR", "master_repo.gender", false, "mk.d2.5_2016", 10030L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AnimalBirthDate", "DATE", null, false, "mk.d2.5_2016", 10040L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AnimalSlaughterDate", "DATE", null, false, "mk.d2.5_2016", 10050L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// This field's code-list reference is "RACE_CODE", without the master_repo. prefix the
			// other references carry.
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AnimalRace", "NVARCHAR", "RACE_CODE", false, "mk.d2.5_2016", 10060L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.SowsNumber", "NUMERIC", null, false, "mk.d2.14_2016", 10070L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// Both fattener fields share order 10080 and a width of 200 on document mk.d2.15_2016.
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.FattenersNumber_1", "NUMERIC", null, true, "mk.d2.15_2016", 10080L, "{\"width\":200}", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.FattenersNumber_2", "NUMERIC", null, true, "mk.d2.15_2016", 10080L, "{\"width\":200}", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.Broilers2_16", "NUMERIC", null, true, "mk.d2.16,17,18,19_2016", 10100L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.Broilers2_17", "NUMERIC", null, true, "mk.d2.16,17,18,19_2016", 10110L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.Broilers2_18_1", "NUMERIC", null, true, "mk.d2.16,17,18,19_2016", 10120L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.Broilers2_18_2", "NUMERIC", null, true, "mk.d2.16,17,18,19_2016", 10130L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.Broilers2_19_1", "NUMERIC", null, true, "mk.d2.16,17,18,19_2016", 10140L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.Broilers2_19_2", "NUMERIC", null, true, "mk.d2.16,17,18,19_2016", 10150L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// The slaughterhouse list field is placed here on the combined poultry document with
			// the flag true. The last call of this method adds the same field code again.
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.ListWithSlaughterHouses", "NVARCHAR", "master_repo.slaughterhouses", true, "mk.d2.16,17,18,19_2016", 12010L, "{\"width\":200}", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.Bees2_20", "NUMERIC", null, true, "mk.d2.20,21_2016", 10140L, "{\"width\":300}", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.Bees2_21", "NUMERIC", null, true, "mk.d2.20,21_2016", 10150L, "{\"width\":300}", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.AdultOstichNumber", "NUMERIC", null, false, "mk.d2.22_2016", 10160L, "{\"width\":300}", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.DogIdNo", "NUMERIC", null, false, "mk.d2.24_2016", 10170L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// The parent document argument may list several document codes separated by ";". Here
			// the populated-area field goes to five documents with order 12005.
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.PlaceWithPopulation", "NVARCHAR", "master_repo.populated_areas", false, "mk.d2.14_2016;mk.d2.15_2016;mk.d2.16,17,18,19_2016;mk.d2.22_2016;mk.d2.24_2016", 12005L, "{\"width\":300}", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// The field code is the same as the earlier slaughterhouse call, but with flag false
			// and parents mk.d2.5_2016 and mk.d2.15_2016. Its result alone decides the branch
			// below.
			saveResult = LoaderUtil.addField(dbu, "mk.ff2016.ListWithSlaughterHouses", "NVARCHAR", "master_repo.slaughterhouses", false, "mk.d2.5_2016;mk.d2.15_2016", 12010L, "{\"width\":200}", conn);
			
			// A non-zero result for that last field rolls back all 22 field inserts and returns
			// -2.
			if (saveResult != 0L) {
				conn.rollback();
				conn.close();
				log4j.error("Importing fields for documents for animal measures has failed! Everything rollbacked!");
				return -2;
			}

			conn.commit();
			conn.close();
			log4j.info("Importing fields for documents for animal measures was successfull! Everything commited!");
			return 0;
		} catch(Exception e) {
			log4j.error("Importing fields for documents for animal measures has failed! DbUtil not initialized!", e);
			return -2;
		}
	}
	
	/**
	 * Links animal measures to breed ids given as ";" lists: 2.1, 2.2 and 2.7 get all 15 cattle
	 * ids, 2.8 all 12 sheep ids, and 2.11 all 6 goat ids. The lists for 2.3, 2.10 and 2.13 are
	 * subsets of those for 2.1, 2.8 and 2.11, the same base and additional pairs passed to
	 * linkMeasures in loadLandMeasureLinks.
	 */
	public long loadSuppTypesLinksWithAnimals() {
		Long saveResult = 0L;
		try {
			DbUtil dbu = new DbUtil(token);
			Connection conn = DbConnection.getDBConnection();
			
			// The ids 5 to 12 and 33 to 39 are the numeric ids loadAnimalTypes gives the 15 cattle
			// breeds.
			saveResult = LoaderUtil.loadSuppTypeAnimalTypeLinks(dbu, "2.1", "5;6;7;8;9;10;11;12;33;34;35;36;37;38;39", conn);
						
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.loadSuppTypeAnimalTypeLinks(dbu, "2.2", "5;6;7;8;9;10;11;12;33;34;35;36;37;38;39", conn);
			
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.loadSuppTypeAnimalTypeLinks(dbu, "2.3", "6", conn);
			
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.loadSuppTypeAnimalTypeLinks(dbu, "2.7", "5;6;7;8;9;10;11;12;33;34;35;36;37;38;39", conn);
			
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.loadSuppTypeAnimalTypeLinks(dbu, "2.8", "13;14;15;16;17;18;19;20;21;22;23;24", conn);
			
			LoaderUtil.resultChecker(saveResult, conn);
			
			// The ids 13, 14 and 15 are the овчеполска, шарпланинска and каракачанска entries in
			// loadAnimalTypes.
			saveResult = LoaderUtil.loadSuppTypeAnimalTypeLinks(dbu, "2.10", "13;14;15", conn);
			
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.loadSuppTypeAnimalTypeLinks(dbu, "2.11", "25;26;27;28;29;30", conn);
			
			LoaderUtil.resultChecker(saveResult, conn);
			
			// Measure 2.13 gets only id 27. This call's result is tested below without
			// resultChecker.
			saveResult = LoaderUtil.loadSuppTypeAnimalTypeLinks(dbu, "2.13", "27", conn);
			
			// Only the 2.13 result is checked here. A non-zero value rolls back every breed link
			// written on this connection.
			if (saveResult != 0L) {
				conn.rollback();
				conn.close();
				log4j.error("Importing LINK between SUPP_TYPE and ANIMAL_TYPE has failed! Everything rollbacked!");
				return -2;
			}

			conn.commit();
			conn.close();
			log4j.info("Importing LINK between SUPP_TYPE and ANIMAL_TYPE was successfull! Everything commited!");
			return 0;
		} catch(Exception e) {
			log4j.error("Importing LINK between SUPP_TYPE and ANIMAL_TYPE has failed! DbUtil not initialized!", e);
			return -2;
		}
	}
	
	/**
	 * Creates a document attached to the application type itself rather than to a measure, then
	 * adds seven NVARCHAR fields to it, all on one connection. The document call comes first, and
	 * each field names its code as parent. Returns 0 on commit, and -2 on rollback or exception.
	 */
	public long loadDocumentBasicDataForFarmer() {
		Long saveResult = 0L;
		try {
			DbUtil dbu = new DbUtil(token);
			Connection conn = DbConnection.getDBConnection();
			
			// addDocumentToApplication takes the application type description in place of a
			// measure code, with kind "1" and order value 1. The description matches the one
			// createApplicationTypeEDBAR2016 saves.
			saveResult = LoaderUtil.addDocumentToApplication(dbu, "mk.BasicDataFarmerDoc", "1", false, 1, true, "Единствено барање 2016", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff.basicDataFarmer.address", "NVARCHAR", null, true, "mk.BasicDataFarmerDoc", 10010L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff.basicDataFarmer.postalcode", "NVARCHAR", null, true, "mk.BasicDataFarmerDoc", 10020L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff.basicDataFarmer.munic", "NVARCHAR", null, true, "mk.BasicDataFarmerDoc", 10030L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// The JSON options mark the phone field as required in both editoptions and editrules.
			// The mobile phone field uses the same options.
			saveResult = LoaderUtil.addField(dbu, "mk.ff.basicDataFarmer.phone", "NVARCHAR", null, true, "mk.BasicDataFarmerDoc", 10040L, "{\"editoptions\":{\"required\":true},\"editrules\":{\"required\":true}}", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			saveResult = LoaderUtil.addField(dbu, "mk.ff.basicDataFarmer.mobilePhone", "NVARCHAR", null, true, "mk.BasicDataFarmerDoc", 10050L, "{\"editoptions\":{\"required\":true},\"editrules\":{\"required\":true}}", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// The bank name field draws its values from the master_repo.mkbanks code list.
			saveResult = LoaderUtil.addField(dbu, "mk.ff.basicDataFarmer.bankName", "NVARCHAR", "master_repo.mkbanks", true, "mk.BasicDataFarmerDoc", 10060L, null, conn);
			LoaderUtil.resultChecker(saveResult, conn);
			// The bank account field adds editable and a maxlength of 15 to the required settings.
			// Its result also passes through resultChecker before the final test.
			saveResult = LoaderUtil.addField(dbu, "mk.ff.basicDataFarmer.bankAcc", "NVARCHAR", null, true, "mk.BasicDataFarmerDoc", 10070L, "{\"editrules\":{\"required\":true},\"editoptions\":{\"required\":true,\"editable\":true,\"maxlength\":15}}", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			// A non-zero result for the last field rolls back the document and all seven fields,
			// closes the connection and returns -2.
			if (saveResult != 0L) {
				conn.rollback();
				conn.close();
				log4j.error("Importing document GENERAL DATA FOR APPLICANT has failed! Everything rollbacked!");
				return -2;
			}
			
			conn.commit();
			conn.close();
			log4j.info("Importing GENERAL DATA FOR APPLICANT was successfull! Everything commited!");
			return 0;
		} catch(Exception e) {
			log4j.error("Importing GENERAL DATA FOR APPLICANT has failed! DbUtil not initialized!", e);
			return -2;	
		}
	}
	
	/**
	 * Creates four additional-support measures, 5A, 5B, 5C and 211, with the third argument "3"
	 * and null where other loaders pass a fifth code. Their order values of 100 to 130 continue
	 * after 96, the highest value in loadAnimalMeasures. The null checks on the link and
	 * application type match those in loadAnimalMeasures.
	 */
	public long loadMeasForAdditionalSupport() {
		Long saveResult = 0L;
		
		try {
			DbUtil dbu = new DbUtil(token);
			Connection conn = DbConnection.getDBConnection();
			DbLink link = new DbLink();
			
			DbDataObject linkObj = link.getDbLink("LINK_SUPPORT_TYPE_WITH_APP_TYPE", dbu.getTypeIdByName("SUPPORT_TYPE"),
					dbu.getTypeIdByName("APPLICATION_TYPE"));
			
			if (linkObj == null) {
				log4j.error(
						"Importing animal measures only with documents failed! Link 'LINK_SUPPORT_TYPE_WITH_APP_TYPE' was not found. Edit configuration and try again.");
				conn.close();
				return -2L;
			}
			
			Long linkObjId = linkObj.getObject_id();
			
			DbDataObject appObj = ImportUtil.searchForAppType(dbu.getTypeIdByName("APPLICATION_TYPE"), "2016",
					"DESCRIPTION", "Единствено барање 2016", dbu, null);
			if (appObj == null) {
				log4j.error(
						"Importing animal measures only with appendix failed! AppType was not found. Edit configuration and try again.");
				conn.close();
				return -2L;
			}
			
			Long appTypeObjId = appObj.getObject_id();
			
			// All four calls pass false for the first boolean and for both later booleans, and
			// none passes a document code. loadLandMeasureLinks links none of them.
			saveResult = LoaderUtil.addSupportType(dbu, false, "3", "3", "5A", null, 0.0, null, null,
					"Дополнителна помош од 5% на правно лице регистрирано во ЕРЗС", false, false, 100, null, link, appTypeObjId,
					linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addSupportType(dbu, false, "3", "3", "5B", null, 0.0, null, null,
					"Дополнителна помош од 10% на млад земјоделец носител на семејно-земјоделско стопанство", false, false, 110, null,
					link, appTypeObjId, linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addSupportType(dbu, false, "3", "3", "5C", null, 0.0, null, null,
					"Дополнителна помош од 20% на носител на семејно-земјоделско стопанство кој е регистриран ИЗ", false, false,
					120, null, link, appTypeObjId, linkObjId, "Link supp_type with app_type", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			// The last measure, 211, is added without resultChecker. Its result is the value the
			// branch below tests.
			saveResult = LoaderUtil.addSupportType(dbu, false, "3", "3", "211", null, 0.0, null, null,
					"Помош за вршење на земјоделска дејност во подрачја со ограничени можности за земјоделска дејност (ПОМ)",
					false, false, 130, null, link, appTypeObjId, linkObjId, "Link supp_type with app_type", conn);

			// A non-zero 211 result rolls back all four measures on this connection and returns
			// -2.
			if (saveResult != 0L) {
				conn.rollback();
				conn.close();
				log4j.error("Importing measures for additional support has failed! Everything rollbacked!");
				return -2L;
			}

			conn.commit();
			conn.close();
			log4j.info("Importing measures for additional support was successfull! Everything commited!");
			return 0L;
			
		} catch (Exception e) {
			log4j.error("Importing measures for additional support has failed! DbUtil not initialized!", e);
			return -2L;	
		}
	}
	
	/**
	 * Creates four documents of kind "2", one per additional-support measure, all with order 10.
	 * The document codes use lower-case letters, as in "5a", while the measure arguments use the
	 * upper-case codes created in loadMeasForAdditionalSupport.
	 */
	public long loadYNdocsForAdditionalSupp() {
		Long saveResult = 0L;
		
		try {
			DbUtil dbu = new DbUtil(token);
			Connection conn = DbConnection.getDBConnection();
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.5a", "2", false, 10, true, "5A", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.5b", "2", false, 10, true, "5B", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.5c", "2", false, 10, true, "5C", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			// The 211 document's result skips resultChecker and goes straight to the test below.
			saveResult = LoaderUtil.addDocument(dbu, "mk.ynd2016.211", "2", false, 10, true, "211", conn);
			
			if (saveResult != 0L) {
				conn.rollback();
				conn.close();
				log4j.error("Importing y/n docs for measures for additional support has failed! Everything rollbacked!");
				return -2L;
			}

			conn.commit();
			conn.close();
			log4j.info("Importing y/n docs for measures for additional support was successfull! Everything commited!");
			return 0L;
			
		} catch(Exception e) {
			log4j.error("Importing y/n docs for measures for additional support has failed! DbUtil not initialized!", e);
			return -2L;	
		}
	}
	
	/**
	 * Links base measures to dependent measures in pairs through LoaderUtil.linkMeasures, with the
	 * base code first. It covers animal pairs as well as land ones. Each measure flagged false by
	 * loadLandMeasures or loadAnimalMeasures appears here as a second argument: 1.1A, 1.6, 2.2,
	 * 2.3, 2.10 and 2.13. 2.7, flagged true, is linked under 2.1 as well.
	 */
	public long loadLandMeasureLinks() {
		long saveResult = -1000;
		try {
			DbUtil dbu = new DbUtil(token);
			Connection conn = DbConnection.getDBConnection();
			
			saveResult = LoaderUtil.linkMeasures(dbu, "1.1", "1.1A", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.linkMeasures(dbu, "1.5", "1.6", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			// Measure 2.1 is the base in three pairs (with 2.2, 2.3 and 2.7), so it appears as the
			// first argument three times.
			saveResult = LoaderUtil.linkMeasures(dbu, "2.1", "2.2", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.linkMeasures(dbu, "2.1", "2.3", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.linkMeasures(dbu, "2.1", "2.7", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			saveResult = LoaderUtil.linkMeasures(dbu, "2.8", "2.10", conn);
			LoaderUtil.resultChecker(saveResult, conn);
			
			// The last pair also passes through resultChecker, so the test below sees the same
			// 2.11 to 2.13 result that resultChecker has just handled.
			saveResult = LoaderUtil.linkMeasures(dbu, "2.11", "2.13", conn);
			LoaderUtil.resultChecker(saveResult, conn);

			// A non-zero last result rolls back every measure link made on this connection and
			// returns -2.
			if (saveResult != 0) {
				conn.rollback();
				conn.close();
				log4j.error("Importing SUPPORT_TYPES has failed!");
				return -2;
			}

			conn.commit();
			conn.close();
			log4j.info("Importing LINKS BETWEEN MEASURES AND CROPS successfull! Everything commited!");
			return 0;
		} catch (Exception e) {
			log4j.error("Importing LINKS BETWEEN BASE AND ADDITIONAL MEASURES has failed! DbUtil not initialized!", e);
			return -2;
		}
	}
}
