/*
 * Copies staging tables into Svarog object types; each method returns 0 on success, or -2 after
 * printing any exception. A single admin session token is obtained when the class is first loaded
 * and is shared by every instance. Each method builds a DbUtil from that token, resolves the
 * target and parent type ids by name and hands the copy to ImportUtil.
 */
package drasario;

import com.prtech.svarog.DbUtil;
import com.prtech.svarog.SvSecurity;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class importData {
	
	static final Logger log4j = LogManager.getLogger(DbUtil.class.getName());
	static SvSecurity svSec = new SvSecurity();
	static String[] errMsg= new String[1];
		
	/**
	 * Runs once at class initialization; errMsg is the one-slot array passed to logon, and its
	 * contents are never read here.
	 */
	static String token = svSec.logon("ADMIN", svSec.getMD5("<ADMIN_PASSWORD>"), errMsg);
	
	
	public int importFarmers() {
		try {
		
			DbUtil dbu = new DbUtil(token);
			Long farmType = dbu.getTypeIdByName("FARMER");
			ImportUtil.importTable("svarog.VANAGRAFICA_IACSIMP", farmType,true);
		
		}catch(Exception e) {
			System.out.println("Error importing farmer "+e);
			return -2;
		}
		return 0;
	}
	
	public int importCadParcels() {
		try {
			
			DbUtil dbu = new DbUtil(token);
			ImportUtil.importTableWithParent("svarog.CAD_IACSIMP", dbu.getTypeIdByName("CAD_PARCEL"),dbu.getTypeIdByName("FARMER"),"FIC","FIC");
			
		}catch(Exception e) {
			System.out.println("Error importing cad parcel "+e);
			return -2;
		}
		return 0;
	}	
	

	public int importLPISParcels() {
		try {
			
			DbUtil dbu = new DbUtil(token);
			// Unlike the other parent imports, LPIS rows pass OLD_FARMER_PKID and OLD_PKID as the
			// two link columns instead of FIC twice.
			ImportUtil.importTableWithParent("svarog.LPIS_IACSIMP", dbu.getTypeIdByName("LPIS_PARCEL"),dbu.getTypeIdByName("FARMER"),"OLD_FARMER_PKID","OLD_PKID");
			
		}catch(Exception e) {
			System.out.println("Error importing cad parcel "+e);
			return -2;
		}
		return 0;
	}	
	

	public int importHoldingMembers() {
		try {
			
			DbUtil dbu = new DbUtil(token);
			ImportUtil.importTableWithParent("svarog.HOLDING_MEMBERS_IACSIMP", dbu.getTypeIdByName("HOLDING_MEMBER"),dbu.getTypeIdByName("FARMER"),"FIC","FIC");
			
		}catch(Exception e) {
			System.out.println("Error importing holding members "+e);
			return -2;
		}
		return 0;
	}		
	
	public int importAnimals() {
		try {
			// No DbUtil or type ids are resolved here; ImportUtil.importAnimals takes only the
			// source table name.
			ImportUtil.importAnimals("svarog.ANIMAL_IMPORT_IACSIMP");
		}catch(Exception e) {
			System.out.println("Error importing animals. "+e);
			e.printStackTrace();
			return -2;
		}
		return 0;

	}	

}
