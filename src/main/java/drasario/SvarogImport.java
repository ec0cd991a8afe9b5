/*
 * Command-line entry point that runs one import or setup step, chosen by the first argument,
 * through importData, LoadRules and loadData. Each step reports success as 0, and any other result
 * ends the process with exit code -2, so a failed step stops the steps after it. CONFIG runs the
 * reference-data load in loadConfig, which always exits the JVM itself. FULL chains the five
 * imports and the rule install but does not include CONFIG.
 */
package drasario;

import java.text.ParseException;

public class SvarogImport {
	public static void main(String args[])
	{
		// With no arguments, print the usage line and exit with -2; without this check, args[0]
		// would throw ArrayIndexOutOfBoundsException.
		if(args.length==0)
		{
			System.out.println("Usage: SvarogImport CONFIG|FARMERS|LPIS|CAD|MEMBERS|ANIMALS|RULE_ENGINE_INSTALL|FULL");
			System.exit(-2);
		}
		// The match is exact and case-sensitive, and the checks are separate ifs rather than
		// else-if; an unknown action matches none of them, and main simply returns.
		String action = args[0];
		if(action.equals("CONFIG"))
		{
			loadConfig();
		}
		if(action.equals("FARMERS"))
		{
			importData impData = new importData();
			if(impData.importFarmers()!=0)
			{
				System.exit(-2);
			}
			
		}
		if(action.equals("LPIS"))
		{
			importData impData = new importData();
			if(impData.importLPISParcels()!=0)
			{
				System.exit(-2);
			}
			
		}
		if(action.equals("CAD"))
		{
			importData impData = new importData();
			if(impData.importCadParcels()!=0)
			{
				System.exit(-2);
			}
			
		}		
		
		if(action.equals("MEMBERS"))
		{
			importData impData = new importData();
			if(impData.importHoldingMembers()!=0)
			{
				System.exit(-2);
			}
			
		}	
		if(action.equals("ANIMALS"))
		{
			importData impData = new importData();
			if(impData.importAnimals()!=0)
			{
				System.exit(-2);
			}
			
		}			
		if(action.equals("RULE_ENGINE_INSTALL"))
		{
			LoadRules loadRul = new LoadRules();
			if(loadRul.installSubmitRule()!=0)
			{
				System.exit(-2);
			}
		}	
		if(action.equals("FULL"))
		{
			importData impData = new importData();
			// Farmers go first because LPIS, CAD and holding-member rows are imported with FARMER
			// as their parent type.
			if(impData.importFarmers()!=0)
			{
				System.exit(-2);
			}
			if(impData.importLPISParcels()!=0)
			{
				System.exit(-2);
			}
			if(impData.importCadParcels()!=0)
			{
				System.exit(-2);
			}
			if(impData.importHoldingMembers()!=0)
			{
				System.exit(-2);
			}
			if(impData.importAnimals()!=0)
			{
				System.exit(-2);
			}
			LoadRules loadRul = new LoadRules();
			if(loadRul.installSubmitRule()!=0)
			{
				System.exit(-2);
			}
		}			
		
	}
	/**
	 * Loads reference data in a fixed order, one loader call per step; the first non-zero result
	 * exits with -2.
	 */
	public static void loadConfig() {
		loadData loader = new loadData();
		if(loader.loadOrgUnits()!=0) {System.exit(-2);}
		if(loader.loadRegionalOffices()!=0) {System.exit(-2);}
		if(loader.loadLandUseCodes()!=0) {System.exit(-2);}
		if(loader.loadAnimalTypes()!=0) {System.exit(-2);}
		
		// Only this step declares ParseException, which is handled like a failed step.
		try {
			if(loader.createApplicationTypeEDBAR2016()!=0) {System.exit(-2);}
		} catch (ParseException e) {
			e.printStackTrace();
			System.exit(-2);
		}
		
		if(loader.loadLandMeasures()!=0) {System.exit(-2);}
		if(loader.linkLandMeasuresWithCrops()!=0) {System.exit(-2);}
		
		if(loader.loadYNdocsForLandMeasures()!=0) {System.exit(-2);}
		if(loader.loadDefaultDocsForLandMeasure()!=0) {System.exit(-2);}
		if(loader.loadFieldsForDocsForLandMeas()!=0) {System.exit(-2);}
		
		if(loader.loadAnimalMeasures()!=0) {System.exit(-2);}
		if(loader.loadAnimalYNdocs()!=0) {System.exit(-2);}
		if(loader.loadDocumentsForAnimals()!=0) {System.exit(-2);}
		if(loader.loadFieldsForAnimalDocs()!=0) {System.exit(-2);}		
		
		if(loader.loadSuppTypesLinksWithAnimals()!=0) {System.exit(-2);}
		if(loader.loadDocumentBasicDataForFarmer()!=0) {System.exit(-2);}
		
		if(loader.loadMeasForAdditionalSupport()!=0) {System.exit(-2);}
		if(loader.loadYNdocsForAdditionalSupp()!=0) {System.exit(-2);}
		if(loader.loadLandMeasureLinks()!=0) {System.exit(-2);}
		
		
		// Ends the JVM with 0 once every step has returned 0.
		System.exit(0);		
		
		
		
	}
	


}
