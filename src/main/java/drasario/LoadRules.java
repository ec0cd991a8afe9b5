/*
 * Installs one rule record named submitApplication with three child action records in a single
 * transaction, then attaches a bundled resource file to each action. Every save goes through
 * DbUtil or DbFileStore on one connection with auto-commit off. Each step runs only if the one
 * before it returned 0, and any failure rolls the whole set back. The class logs on once when it
 * is loaded and shares the resulting token with each DbUtil it creates. The install returns 0 on
 * success and -1000 on any failure.
 */
package drasario;

import com.prtech.svarog.DbConnection;
import com.prtech.svarog.DbFileStore;
import com.prtech.svarog.DbUtil;
import com.prtech.svarog.SvSecurity;
import com.prtech.svarog_common.DbDataObject;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.joda.time.DateTime;

public class LoadRules {

    /**
     * These static fields are set up when the class is first loaded, so the logon below runs once
     * per class loader, not once per install call.
     */
    static SvSecurity svSec = new SvSecurity();
    /**
     * One-element array that the logon call can fill with its error text.
     */
    static String errMsg[] = new String[1];
    /**
     * Session token passed to every DbUtil built in installSubmitRule; it is obtained during class
     * initialisation, before any method runs.
     */
    static String token = svSec.logon("ADMIN", svSec.getMD5("ADMIN_PASSWORD"),errMsg);
    /**
     * Named after DbUtil's class, so this class's messages are filed under that logger's category
     * rather than under LoadRules.
     */
    final static Logger log4j = LogManager.getLogger(DbUtil.class.getName());


    /**
     * Saves the rule, then its three actions, then one file per action, all on one connection. It
     * returns 0 only after the commit. Each failed save, failed file step or caught exception
     * leads to -1000.
     */
    public  long installSubmitRule(){
        Connection conn=null;
        try {

            Long errorCode=0L;
            DbUtil dbu = new DbUtil(token);
            conn= DbConnection.getDBConnection();
            // With auto-commit off, the rule, the actions and the files are kept or discarded as
            // one unit by the commit or rollback calls below.
            conn.setAutoCommit(false);

            DbDataObject ruleToInsert = new DbDataObject();
            DbDataObject actionToInsert1 = new DbDataObject();
            DbDataObject actionToInsert2 = new DbDataObject();
            DbDataObject actionToInsert3 = new DbDataObject();

            ruleToInsert.setObject_type(67L);
            ruleToInsert.setVal("rule_name","submitApplication");
            ruleToInsert.setVal("rule_label","rule_engine_rules.submitApplication");
            ruleToInsert.setVal("is_stoppable",true);
            ruleToInsert.setVal("is_transactional",true);
            ruleToInsert.setVal("is_rolling_back",true);

            // The rule must be saved first, because each action reads the rule's object id as its
            // parent id, and that id exists only after this save.
            errorCode=dbu.saveObject(ruleToInsert,conn);
            if (errorCode!=0){
                conn.rollback();
                log4j.error("Can't save"+ruleToInsert.toString());
                return -1000l;
            }
            actionToInsert1.setParent_id(ruleToInsert.getObject_id());
            actionToInsert1.setObject_type(68L);
            actionToInsert1.setVal("action_name","checkSubmitDate");
            actionToInsert1.setVal("action_label","rule_engine_actions.checkSubmitDate");
            actionToInsert1.setVal("ACTION_TYPE","VALIDATION");
            actionToInsert1.setVal("CODE_TYPE","Java");
            actionToInsert1.setVal("RETURN_TYPE","String");
            actionToInsert1.setVal("CLASS_NAME","ApplicationSubmitChecks");
            actionToInsert1.setVal("METHOD_NAME","executeMethod");
            // SORT_ORDER values 1, 2 and 3 fix the order of the three actions under the rule.
            actionToInsert1.setVal("SORT_ORDER",1);

            errorCode=dbu.saveObject(actionToInsert1,conn);
            if (errorCode!=0){
                conn.rollback();
                log4j.error("Can't save"+actionToInsert1.toString());
                return -1000l;
            }

            actionToInsert2.setParent_id(ruleToInsert.getObject_id());
            actionToInsert2.setObject_type(68L);
            actionToInsert2.setVal("action_name","lpistCrosscheck");
            actionToInsert2.setVal("action_label","rule_engine_actions.lpistCrosscheck");
            actionToInsert2.setVal("ACTION_TYPE","VALIDATION");
            actionToInsert2.setVal("CODE_TYPE","SQL");
            // Unlike the first action, the second and third carry CODE_SUBTYPE and no METHOD_NAME,
            // and their CLASS_NAME holds the same value for both.
            actionToInsert2.setVal("CODE_SUBTYPE","Procedure");
            actionToInsert2.setVal("RETURN_TYPE","ARRAY");
            actionToInsert2.setVal("CLASS_NAME","RULE_ENGINE_RET_ARRAY");
            actionToInsert2.setVal("SORT_ORDER",2);

            errorCode=dbu.saveObject(actionToInsert2,conn);
            if (errorCode!=0){
                conn.rollback();
                log4j.error("Can't save"+actionToInsert2.toString());
                return -1000l;
            }

            actionToInsert3.setParent_id(ruleToInsert.getObject_id());
            actionToInsert3.setObject_type(68L);
            actionToInsert3.setVal("action_name","appliedCrosscheck");
            actionToInsert3.setVal("action_label","rule_engine_actions.appliedCrosscheck");
            actionToInsert3.setVal("ACTION_TYPE","VALIDATION");
            actionToInsert3.setVal("CODE_TYPE","SQL");
            actionToInsert3.setVal("CODE_SUBTYPE","Procedure");
            actionToInsert3.setVal("RETURN_TYPE","ARRAY");
            actionToInsert3.setVal("CLASS_NAME","RULE_ENGINE_RET_ARRAY");
            actionToInsert3.setVal("SORT_ORDER",3);

            errorCode=dbu.saveObject(actionToInsert3,conn);
            if (errorCode!=0){
                conn.rollback();
                log4j.error("Can't save"+actionToInsert3.toString());
                return -1000l;
            }

            // The file inserts are chained, so a later file is tried only if the earlier one
            // succeeded. For example, if the jar insert returns false, neither SQL file is
            // attempted and the rollback branch runs.
            Boolean is_success=insertRuleEngineFiles("ApplicationChecks.jar",actionToInsert1.getObject_id(),conn);
            if(is_success){
                is_success=insertRuleEngineFiles("lpis_crosscheck.sql",actionToInsert2.getObject_id(),conn);
                if(is_success){
                    is_success=insertRuleEngineFiles("applied_crosscheck.sql",actionToInsert3.getObject_id(),conn);
                }
            }
            if(is_success){
                conn.commit();
                return 0;
            }else {
                conn.rollback();
                log4j.error("Failed to setup rule engine!");
                return -1000L;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (conn!=null){
                    // undoes only what a failure left uncommitted
                    conn.rollback();
                    conn.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return -1000L;
    }

    /**
     * Reads a classpath resource from /rule_engine/files/ into memory and saves it through
     * DbFileStore under the given parent id. It uses type id 68, the same value set on the action
     * objects. It returns true only when saveFile returns 0. Any exception while reading or saving
     * gives false. It neither commits nor rolls back, because the caller owns the connection.
     */
    public Boolean insertRuleEngineFiles(String fileName,Long parentId,Connection conn){

        Boolean isSuccess=false;
        try {
            Long retval=0l;
            InputStream istr = LoadRules.class.getResourceAsStream("/rule_engine/files/"+fileName);
            // The whole resource is held as a byte array, so its length directly gives FILE_SIZE
            // below.
            byte[] data= IOUtils.toByteArray(istr);
            istr.close();

            DbDataObject object=new DbDataObject();
            object.setObject_type(2L);
            object.setVal("FILE_TYPE", "ATTACHMENT");
            object.setVal("FILE_NAME", fileName);
            object.setVal("FILE_SIZE", data.length);
            object.setVal("FILE_DATE", new DateTime());
            object.setVal("FILE_NOTES", fileName);
            // The file is attached to the parent object through the caller's connection, so it
            // becomes visible only if the caller later commits.
            retval = new DbFileStore().saveFile(object, parentId,68L,data,conn);

            if (retval==0L){
                System.out.println("File saved");
                isSuccess=true;
            }else{
                isSuccess=false;
            }
        } catch (Exception e) {
            isSuccess=false;
            e.printStackTrace();
        }

        return isSuccess;
    }


}
