/*
 * Static helpers that load reference and configuration data such as animal types, support types,
 * offices, organisation units, forms and form fields. Each helper builds a DbDataObject, saves it
 * through the given DbUtil on the caller's connection, and some then link it to existing objects
 * found by ImportUtil lookups. Most return 0 on success and -1000 or another nonzero code on
 * failure. None of them commits. The caller ends the transaction, and resultChecker rolls back and
 * closes the connection when it gets a nonzero result. Lists of codes arrive as one
 * semicolon-separated string that is split and handled entry by entry.
 */
package drasario;

import com.prtech.svarog.CodeList;
import com.prtech.svarog.DbConnection;
import com.prtech.svarog.DbLink;
import com.prtech.svarog.DbUtil;
import com.prtech.svarog_common.DbDataObject;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LoaderUtil {
    /**
     * Shares DbUtil's logger category, so messages from these helpers appear under that name.
     */
    final static Logger log4j = LogManager.getLogger(DbUtil.class.getName());

    /**
     * Returns the saveObject result directly. It returns -1000 if the save throws, because the
     * initial value is then never replaced.
     */
    public static long addAnimalType(DbUtil dbu, String code, String subcode, String external_code, String description, String description_s, String animal_category, String animal_old_cat_id, Connection conn) {
        long isSaveSuccess = -1000l;
        DbDataObject obj_to_save = new DbDataObject();
        obj_to_save.setObject_type(dbu.getTypeIdByName("ANIMAL_TYPE"));
        obj_to_save.setVal("CODE", code);
        obj_to_save.setVal("SUBCODE", subcode);
        obj_to_save.setVal("EXTERNAL_CODE", external_code);
        obj_to_save.setVal("DESCRIPTION", description);
        obj_to_save.setVal("DESCRIPTION_S", description_s);
        obj_to_save.setVal("CATEGORY_DESCR", animal_category);
        obj_to_save.setVal("CATEGORY_OLD_CODE", animal_old_cat_id);

        // Label derived from the external code, so an external_code of X1 gives the label
        // animal_type.X1.
        obj_to_save.setVal("LABEL_CODE", "animal_type." + external_code);

        try {
            isSaveSuccess = dbu.saveObject(obj_to_save, conn);
            if (isSaveSuccess != 0) {
                log4j.error("addAnimalTYpe failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSaveSuccess;
    }

    /**
     * Saves one support type, then links it through the given DbLink to the object with id
     * appTypeToLinkWithObjId using link id linkObjId. It returns 0 only if both steps return 0. A
     * failure in either step, or any exception, returns -1000 after a log message.
     */
    public static long addSupportType(DbUtil dbu, Boolean is_base_measure, String supp_based_on, String category, String supp_code, String supp_subject, double supp_minval, Double supp_maxval, String supp_ext_subject, String supp_descr, Boolean has_appendix, Boolean has_doc, int order, String obj_lbl_code, DbLink link, long appTypeToLinkWithObjId, long linkObjId, String linkNote, Connection conn) {
        long isSaveSuccessObj = -1000l;
        long isSaveSuccessLink = -1000l;
        DbDataObject objToSave = new DbDataObject();

        objToSave.setObject_type(dbu.getTypeIdByName("SUPPORT_TYPE"));

        // Nullable inputs are written only when present, so a null leaves that field unset on the
        // new object instead of storing null.
        if (is_base_measure != null) {
            objToSave.setVal("IS_BASE_SUPP_TYPE", is_base_measure);
        }

        if (supp_based_on != null) {
            objToSave.setVal("SUPPORT_BASED_ON", supp_based_on);
        }
        if (category != null) {
            objToSave.setVal("CATEGORY", category);
        }
        if (supp_code != null) {
            objToSave.setVal("SUPPORT_CODE", supp_code);
        }
        if (supp_subject != null) {
            objToSave.setVal("SUPPORT_SUBJECT", supp_subject);
        }
        // The minimum value is a primitive double and is therefore written on every call, unlike
        // the optional maximum value.
        objToSave.setVal("SUPPORT_MINVAL", supp_minval);

        if (supp_maxval != null) {
            objToSave.setVal("SUPPORT_MAXVAL", supp_maxval);
        }

        if (supp_descr != null) {
            objToSave.setVal("SUPPORT_DESCR", supp_descr);
        }
        objToSave.setVal("SUPP_TYPE_ORDER", order);
        if (has_appendix != null) {
            objToSave.setVal("HAS_APPENDIX", has_appendix);
        }
        if (has_doc != null) {
            objToSave.setVal("HAS_DOC", has_doc);
        }

        if (supp_ext_subject != null) {
            objToSave.setVal("SUPPORT_EXTENDED_SUBJECT", supp_ext_subject);
        }

        if (obj_lbl_code != null) {
            objToSave.setVal("OBJECT_LABEL_CODE", obj_lbl_code);
        }

        // The label is built from the support code. For example, the code M1 gives
        // supp_type.2016.M1.
        objToSave.setVal("LABEL_CODE", "supp_type.2016." + supp_code);
        try {
            isSaveSuccessObj = dbu.saveObject(objToSave, conn);
            if (isSaveSuccessObj != 0) {
                log4j.error("Saving support_type:" + supp_code + " has failed. Fix it and run this again!");
                return -1000L;
            }
            // The new object's id is available only after the save above, which is why the link is
            // created second.
            isSaveSuccessLink = link.linkObjects(objToSave.getObject_id(), appTypeToLinkWithObjId, linkObjId, linkNote, conn);
            if (isSaveSuccessLink != 0) {
                log4j.error("Saving LINK between appType with support_type, for supp_code:" + supp_code + " has failed. Fix it and run this again!");
                return -1000L;
            }
        } catch (Exception e) {
            log4j.error("Importing support_types has failed.");
            return -1000L;
        }
        return 0L;
    }

    /**
     * Stores the office with a label made from its id and municipality code joined by a dot; for
     * example, id 5 and code 0101 give 5.0101. It returns the saveObject result, or -1000 if the
     * save throws.
     */
    public static long addRegionalOffice(DbUtil dbu, long id_reg_office, String name_reg_office, String munic_code, Connection conn) {
        Long isSaveSuccess = -1000l;
        DbDataObject obj_to_save = new DbDataObject();

        obj_to_save.setObject_type(dbu.getTypeIdByName("REGIONAL_OFFICE"));
        obj_to_save.setVal("ID_REGION_OFFICE", id_reg_office);
        obj_to_save.setVal("NAME_REGION_OFFICE", name_reg_office);
        obj_to_save.setVal("MUNICIPALITY_CODE", munic_code);
        obj_to_save.setVal("LABEL_CODE", id_reg_office + "." + munic_code);

        try {
            isSaveSuccess = dbu.saveObject(obj_to_save, conn);
            if (isSaveSuccess != 0) {
                log4j.error("addReginalOffice failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSaveSuccess;
    }

    /**
     * Saves an organisation unit whose EXTERNAL_ID is the regional office id and whose
     * ORG_UNIT_TYPE is REGIONAL_OFFICE. It returns the saveObject result, or -1000 if the save
     * throws.
     */
    public static long addOrgUnit(DbUtil dbu, long id_reg_office, String name_reg_office, Connection conn) {
        Long isSaveSuccess = -1000l;
        DbDataObject obj_to_save = new DbDataObject();

        obj_to_save.setObject_type(62L);
        obj_to_save.setVal("EXTERNAL_ID", id_reg_office);
        obj_to_save.setVal("NAME", name_reg_office);
        obj_to_save.setVal("ORG_UNIT_TYPE", "REGIONAL_OFFICE");

        try {
            isSaveSuccess = dbu.saveObject(obj_to_save, conn);
            if (isSaveSuccess != 0) {
                log4j.error("addOrgUnit failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSaveSuccess;
    }

    /**
     * Saves a form field under type 64, then links it to each form listed in docs. It returns 0 on
     * success and -1000 if a listed form is not found or a link fails. Exceptions from saveObject
     * are not caught here and reach the caller.
     */
    public static long addField(DbUtil dbu, String label_code, String value_type, String codeListName, Boolean isNull, String docs, Long sortOrder, String gui_meta_data, Connection conn) {
        Long resultSave = 0L;
        CodeList cdlist = new CodeList();
        DbDataObject obj_to_save = new DbDataObject();
        DbDataObject docTypeObject = null;
        obj_to_save.setObject_type(64L);

        if (label_code != null) {
            obj_to_save.setVal("LABEL_CODE", label_code);
        }
        if (value_type != null) {
            obj_to_save.setVal("FIELD_TYPE", value_type);
        }
        // The code list is resolved by scanning the category map for the default locale. The first
        // entry whose value equals codeListName supplies CODE_LIST_ID. If nothing matches, the
        // field is saved without a code list id.
        if (codeListName != null) {
            HashMap<Long, String> cats = cdlist.getCodeCategoriesId(DbConnection.getDefaultLocale());
            for (Map.Entry<Long, String> ent : cats.entrySet()) {
                if (ent.getValue() != null && ent.getValue().equals(codeListName)) {
                    obj_to_save.setVal("CODE_LIST_ID", ent.getKey());
                    break;
                }
            }
        }
        if (sortOrder != null) {
            obj_to_save.setVal("SORT_ORDER", sortOrder);
        }

        if (isNull != null) {
            obj_to_save.setVal("IS_NULL", isNull);
        }
        if (gui_meta_data != null) {
            obj_to_save.setVal("GUI_METADATA", gui_meta_data);
        }
        resultSave = dbu.saveObject(obj_to_save, conn);

        if (resultSave == 0L && docs != null && docs.length() > 0) {
            // The split pattern also trims spaces around each separator, so "F1 ; F2" becomes F1
            // and F2.
            List<String> docsToLink = Arrays.asList(docs.split("\\s*;\\s*"));
            for (int i = 0; i < docsToLink.size(); i++) {
                // Each form is looked up as type 63 by LABEL_CODE, the same type id that
                // addDocument saves its forms under.
                docTypeObject = ImportUtil.searchForObject(63L, "LABEL_CODE", docsToLink.get(i), dbu, conn);
                if (docTypeObject == null) {
                    log4j.error("FORM_TYPE with code:" + docsToLink.get(i) + "was not found. Everything rollbacked.");
                    return -1000L;
                }
                resultSave = ImportUtil.linkObjects(docTypeObject, obj_to_save, "FORM_FIELD_LINK", "link form with form_field", conn);
                if (resultSave != 0L) {
                    log4j.error("LINK_FORM_WITH_FORM_FIELD not created!");
                    // The break leaves resultSave nonzero, so the check after the loop logs and
                    // returns -1000.
                    break;
                }
            }
        }
        if (resultSave != 0L) {
            log4j.error("Config od FORM_FIELD and links not created! Everything rollbacked.");
            return -1000L;
        }
        return resultSave;
    }

    /**
     * Saves a form under type 63 and then links it to each support type code listed in measures.
     * The form is the first object of each FORM_TYPE_PARENT link. It returns 0 when the save and
     * all links succeed, and -1000 at the first missing code or failed step.
     */
    public static long addDocument(DbUtil dbu, String label_code, String form_category, Boolean is_multirow, Integer order, Boolean autoInst, String measures, Connection con) {
        Long resultSave = 0l;
        DbDataObject obj_to_save = new DbDataObject();
        DbDataObject suppTypeObject;
        obj_to_save.setObject_type(63L);
        if (label_code != null) {
            obj_to_save.setVal("LABEL_CODE", label_code);
        }
        if (form_category != null) {
            obj_to_save.setVal("FORM_CATEGORY", form_category);
        }
        if (is_multirow != null) {
            obj_to_save.setVal("MULTI_ENTRY", is_multirow);
        }
        if (order != null) {
            obj_to_save.setVal("SORT_ORDER", order);
        }
        if (autoInst != null) {
            obj_to_save.setVal("AUTOINSTANCE_SINGLE", autoInst);
        }
        // MANDATORY_BASE_VALUE is set to false on every form this method creates; no parameter
        // controls it.
        obj_to_save.setVal("MANDATORY_BASE_VALUE", false);

        resultSave = dbu.saveObject(obj_to_save, con);
        if (resultSave != 0l) {
            log4j.error("FORM_TYPE with label_code:"+label_code+" was not saved. Everything rollbacked! Try again after fixing.");
            return -1000L;
        }

        if (measures != null && measures.length() > 0) {
            List<String> measuresToLink = Arrays.asList(measures.split("\\s*;\\s*"));
            for (int i = 0; i < measuresToLink.size(); i++) {
                suppTypeObject = ImportUtil.searchForObject(dbu.getTypeIdByName("SUPPORT_TYPE"), "SUPPORT_CODE", measuresToLink.get(i), dbu, con);
                if (suppTypeObject == null) {
                    log4j.error("SUPPORT_TYPE with code:" + measuresToLink.get(i) + " was not found. Everything rollbacked! Try again after fixing.");
                    return -1000L;
                }
                resultSave = ImportUtil.linkObjects(obj_to_save, suppTypeObject, "FORM_TYPE_PARENT", "link document with supp_type", con);
                if (resultSave != 0l) {
                    log4j.error("link document with supp_type for doc with label_code:"+label_code+" was not saved. Everything rollbacked! Try again after fixing.");
                    return -1000L;
                }
            }
        }
        return resultSave;
    }

    /**
     * Links one support type to each animal type listed by SUBCODE. The result starts at -1000 and
     * is replaced only by link results. It therefore stays -1000 when the list is empty, the
     * support type is not found, or no listed animal type is found.
     */
    public static Long loadSuppTypeAnimalTypeLinks(DbUtil dbu, String suppTypeCode, String animalTypeS, Connection conn) {
        Long isSaveSuccess = -1000l;
        try {
            DbDataObject suppTypeObj = ImportUtil.searchForObject(dbu.getTypeIdByName("SUPPORT_TYPE"), "SUPPORT_CODE", suppTypeCode, dbu, conn);
            if (animalTypeS != null && animalTypeS.length() > 0 && suppTypeObj != null) {
                List<String> animalTypes = Arrays.asList(animalTypeS.split("\\s*;\\s*"));
                for (int i = 0; i < animalTypes.size(); i++) {
                    DbDataObject animalTypeObject = ImportUtil.searchForObject(dbu.getTypeIdByName("ANIMAL_TYPE"), "SUBCODE", animalTypes.get(i), dbu, conn);
                    // Animal types that cannot be found are skipped without a log entry. For
                    // example, with "A;B" where A is missing and B links, the method returns 0.
                    if (animalTypeObject == null || suppTypeObj == null) {
                        continue;
                    }
                    try {
                        isSaveSuccess = ImportUtil.linkObjects(suppTypeObj, animalTypeObject, "LINK_SUPPORT_TYPE_WITH_ANIMAL_TYPE", "link supp_type with animal_type", conn);
                        if (isSaveSuccess != 0) {
                            // The loop stops at the first nonzero link result, and that value is
                            // returned. A link that throws is only logged, and the loop moves on
                            // to the next code.
                            break;
                        }
                    } catch (Exception e) {
                        log4j.error("LINK_SUPPORT_TYPE_WITH_ANIMAL_TYPE not created!", e);
                    }
                }
            }
            if (isSaveSuccess != 0) {
                log4j.error("loadSuppTypeAnimalTypeLinks failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSaveSuccess;
    }

    /**
     * Saves a form through the caller's connection conn and links it to an application type found
     * by DESCRIPTION. The application type lookup uses a second connection that this method opens
     * itself and closes in its finally block. It returns the save result if that is nonzero, -1000
     * if the application type is not found, and otherwise the link result.
     */
    public static long addDocumentToApplication(DbUtil dbu, String label_code, String form_category, Boolean is_multirow, Integer order, Boolean autoInst, String applicationTypeName, Connection conn) {
        Long isSaveSuccess = -1000l;
        Connection con = null;
        try {
            // Only the application type search below uses this separately opened connection. The
            // save and the link both run on conn.
            con = DbConnection.getDBConnection();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        DbDataObject obj_to_save = new DbDataObject();
        DbDataObject appTypeObject;
        obj_to_save.setObject_type(63L);
        if (label_code != null) {
            obj_to_save.setVal("LABEL_CODE", label_code);
        }
        if (form_category != null) {
            obj_to_save.setVal("FORM_CATEGORY", form_category);
        }
        if (is_multirow != null) {
            obj_to_save.setVal("MULTI_ENTRY", is_multirow);
        }
        if (order != null) {
            obj_to_save.setVal("SORT_ORDER", order);
        }
        if (autoInst != null) {
            obj_to_save.setVal("AUTOINSTANCE_SINGLE", autoInst);
        }
        obj_to_save.setVal("MANDATORY_BASE_VALUE", false);
        try {
            isSaveSuccess = dbu.saveObject(obj_to_save, conn);
            if (isSaveSuccess != 0) {
                return isSaveSuccess;
            }
            appTypeObject = ImportUtil.searchForObject(dbu.getTypeIdByName("APPLICATION_TYPE"), "DESCRIPTION", applicationTypeName, dbu, con);
            if (appTypeObject == null) {
                return -1000L;
            }
            try {
                isSaveSuccess = ImportUtil.linkObjects(obj_to_save, appTypeObject, "FORM_TYPE_PARENT", "link document with application_type", conn);
            } catch (Exception e) {
                log4j.error("LINK_DOCUMENT_WITH_APPLICATION_TYPE not created!", e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (con != null) {
                    con.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return isSaveSuccess;
    }

    /**
     * Links a basic support type to an additional one through the link definition
     * LINK_BASIC_MEASURE_WITH_ADDITIONAL, whose both ends are SUPPORT_TYPE. If that definition is
     * missing or has id 0, it returns -1000 before any link is attempted. An exception during the
     * link is printed and -1000 is returned.
     */
    public static Long linkMeasures(DbUtil dbu, String basicMeasCode, String additionalMeasCode, Connection conn) {
        Long result = -1000L;

        DbLink dbLink = new DbLink();

        DbDataObject linkObj = dbLink.getDbLink("LINK_BASIC_MEASURE_WITH_ADDITIONAL", dbu.getTypeIdByName("SUPPORT_TYPE"), dbu.getTypeIdByName("SUPPORT_TYPE"));
        DbDataObject basicMeasObj = ImportUtil.searchForObject(dbu.getTypeIdByName("SUPPORT_TYPE"), "SUPPORT_CODE", basicMeasCode, dbu, conn);
        DbDataObject additionalMeasObj = ImportUtil.searchForObject(dbu.getTypeIdByName("SUPPORT_TYPE"), "SUPPORT_CODE", additionalMeasCode, dbu, conn);
        if (linkObj == null || linkObj.getObject_id() == 0L) {
            log4j.warn("LINK_BASIC_MEASURE_WITH_ADDITIONAL was not found. Nothing commited!");
            return -1000L;
        }
        try {
            // Argument order matters: the basic measure is the first object and the additional
            // measure the second.
            result = dbLink.linkObjects(basicMeasObj.getObject_id(), additionalMeasObj.getObject_id(), linkObj.getObject_id(), "link between BASE_MEASURE and ADDITIONAL_MEASURE", conn);
            if (result != 0) {
                log4j.error("addAnimalTYpe failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Finds a form field of type 64 by label, reloads it by id, replaces only GUI_METADATA and
     * saves it on the caller's connection. It returns -1000 when the label finds no id or an id of
     * 0, and otherwise the saveObject result.
     */
    public static Long loadGuiMetaDataForFormFieldType(DbUtil dbu, String formFieldLabel, String guiMetadata, Connection conn) {
        long[] retval = new long[1];
        Long result = 0L;
        Long formFieldTypeObjId = ImportUtil.searchForObjId(64L, "LABEL_CODE", formFieldLabel, dbu, conn);
        if (formFieldTypeObjId == null || formFieldTypeObjId == 0L) {
            return -1000L;
        }
        // retval is a one-element out-array that the load call can fill with a status code; its
        // value is not read here.
        DbDataObject formField = dbu.getObjectById(formFieldTypeObjId, 64L, null, retval);

        formField.setVal("GUI_METADATA", guiMetadata);
        result = dbu.saveObject(formField, conn);

        return result;
    }

    /**
     * Works like the form field variant above, but for a form of type 63 found by its LABEL_CODE.
     */
    public static Long loadGuiMetaDataForFormType(DbUtil dbu, String formLabel, String guiMetadata, Connection conn) {
        long[] retval = new long[1];
        Long result = -1000l;
        Long formObjId = ImportUtil.searchForObjId(63L, "LABEL_CODE", formLabel, dbu, conn);
        if (formObjId == null || formObjId == 0L) {
            return -1000L;
        }
        DbDataObject form = dbu.getObjectById(formObjId, 63L, null, retval);

        form.setVal("GUI_METADATA", guiMetadata);
        result = dbu.saveObject(form, conn);

        return result;
    }

    /**
     * Gate to call after each load step. Any nonzero result rolls back and closes the connection,
     * then returns -2, so the caller must not use that connection afterwards. A zero result
     * returns 0 and leaves the connection open. For example, passing -1000L produces a rollback, a
     * close and a return of -2.
     */
    public static long resultChecker(Long saveResult, Connection conn) {
        if (saveResult != 0L) {
            try {
                conn.rollback();
                conn.close();
            } catch (SQLException e) {
                // A failure to roll back or close is only logged, and the method still returns -2.
                log4j.error("Can't acces connection!",e);
            }
            log4j.info("testResultChecker doesn't approve to go on with this test! Read the error above, if there is no such message do better error handling!");
            return -2;
        }
        return 0;
    }

}
