package RENVEVAN;

import java.io.File;
import java.util.Vector;

import javax.swing.JTextArea;

class ValidateScenario extends Thread {
	Scenario s;
	JTextArea ta;
	ValidateErrors ve;
	
	ValidateScenario(Scenario s, JTextArea ta, ValidateErrors ve) {
	   this.s = s;
	   this.ta = ta;
	   this.ve = ve;
	}
	
	ValidateScenario(Scenario s, JTextArea ta) {
		   this.s = s;
		   this.ta = ta;
		   this.ve = new ValidateErrors();
	}
	 	public void run(){
		     int i, j, k;
		     String setname, msg;
		     String scenv = s.getScenarioFileName();
		     String message;
		     
		     ta.setText("validatingx "+scenv+"...\n");
		     s.loadValidDescriptorNames();
		     System.gc();
		     ScenarioElementBase el=null;
		     ScenarioElementSet es=null;
		     es = new ScenarioElementSet();;
		     PhysicalComponent pc;
		     Vector v, elist;
		     Vector uv = new Vector();
		     Vector av = new Vector();

		     for (i = 0; i < SetType.setTypes.length; i++) {
		    	 // sets list of names of valid packages of this type
		    	 v = (Vector)s.scenarioManager.get(i);

		    	 for (j = 0; j < v.size(); j++) {
		    		 elist = null;
		    		 // sets iteration to next package name of this type
		    		 setname = (String)v.get(j);
		    		 
		    		 // looks up type of package let in index i
		    	     SetType stype = SetType.getSetType(SetType.setTypes[i]);

		    	     setname=InitManager.datapath + stype.savePath + setname;

		    		 // loads the list of saved files into es so that 
		    	     // iterates through it	 
		    		 es.load(new File(setname));

		    		 // removes instances from list one at a time
		    		 // and performs various validation checks
		    		 k=es.elementContainer.size();
		    		 for (int l=0; l<k; l++){
		    			 el = (ScenarioElementBase)es.elementContainer.remove(0);
		    			 // each report names the element as the build does: [type]set[element]
		    			 String at = "["+SetType.setTypes[i]+"]"+SU.getFIDName((String)v.get(j))+"["+el.getNameTextField()+"]";
		    			 message = el.validateCombo(s.validNames);
		    			 if (message != null){
		    				 ta.append(at+"Build Error: "+message);
		    				 ve.inc();
		    			 }
		    			 message = el.validateTable(s.validNames);
		    			 if (message != null){
		    				 ta.append(at+"Build Error: "+message);
		    				 ve.inc();
		    			 }
		    			 message = el.validateList(s.validNames);
		    			 if (message != null){
		    				 ta.append(at+"Build Error: "+message);
		    				 ve.inc();
		    			 }
		    			 message = el.validateNonBlank();
		    			 if (message != null){
		    				 ta.append(at+"Build Error: "+message);
		    				 ve.inc();
		    			 }
		    			 message = el.validateMsc(s.validNames);
		    			 if (message != null){
		    				 ta.append(at+"Build Error: "+message);
		    				 ve.inc();
		    			 }
		    			 
		    			 if (SetType.setTypes[i]=="Physical Component") {
		    				 pc = (PhysicalComponent) el;
		    				 message = pc.checkUsers(uv);
		    				 if (message != null){
		    					 ta.append(at+"Build Error: "+message);
		    					 ve.inc();
		    				 }
		    			 }
		    			 
		    			 if (SetType.setTypes[i]=="Physical Component") {
	    					 pc = (PhysicalComponent)el;
	    					 message = pc.checkAssets(av);
	    					 if (message != null){
	    						 ta.append(at+"Build Error: "+message);
	    						 ve.inc();
	    					 }
	    				 }
		    			 
		    		 }
		    	 }
		     }
		     ta.append("donex validating "+scenv+"\n");
		     System.gc();
	 	}
	 }
