package edu.cmu.cs.sb.SEREND;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.StringTokenizer;

import weka.classifiers.Classifier;
import weka.classifiers.functions.Logistic;
import weka.core.Attribute;
import weka.core.FastVector;
import weka.core.Instance;
import weka.core.Instances;
import weka.filters.Filter;
import weka.filters.unsupervised.attribute.Remove;

// This is a class to run semi-supervised learning
public class SEREND
{

private ArrayList alTF;
private ArrayList alTFcase;
private static double EXPRESSRIDGEDEFAULT=10;
private static double MOTIFRIDGEDEFAULT=1;
private static double METARIDGEDEFAULT=1;
private static double KPARAMDEFAULT=2; // so the default here is to only accept genes whose probability is greater than twice the prior probability
private static String MOTIFEXT=".txt";
/**
 * Static, so constructing another SEREND replaces the map used by all instances.
 */
private static HashMap hmTFgene; 
private static NumberFormat nf;
private boolean bsemi;
private String sztffile;
private String szexpressfile;
private String szlabelsfile;
private String szmotifdir;
private String szoutfile;
private ArrayList algenesymbols;
private HashSet hsgenes;
private double dmotifridge;
private double dexpressridge;
private double dmetaridge;
private double dkparam;
private boolean bverbose;


    public SEREND(String szoutfile,String szexpressfile,String szmotifdir,String szlabelsfile,String sztffile,double dkparam,double dmotifridge,double dexpressridge,double dmetaridge,boolean bsemi,boolean bverbose)throws IOException
    {
	this.szoutfile=szoutfile;
	this.szexpressfile=szexpressfile;
	this.szmotifdir=szmotifdir;
	this.szlabelsfile=szlabelsfile;
	this.sztffile=sztffile;
	this.dkparam=dkparam;
	this.dmotifridge=dmotifridge;
	this.dexpressridge=dexpressridge;
	this.dmetaridge=dmetaridge;
	this.bsemi=bsemi;
	this.bverbose=bverbose;
	nf=NumberFormat.getInstance();
	// Thirteen fraction digits are used only for the verbose trace.
	nf.setMinimumFractionDigits(13);
	nf.setMaximumFractionDigits(13);


	loadTFList();
	loadHashMapsValidated();


    }

    // this is just to keep track of the transcription factors to use
    private void loadTFList()throws IOException
    {
	alTF=new ArrayList();
	alTFcase=new ArrayList();

	String s="";
	
	BufferedReader bReader = new BufferedReader (new FileReader (sztffile));
	while ((s=bReader.readLine())!=null)
	    {	

		// Upper-cased for matching against the labels file, whose TF column is upper-cased too.
		// The original case is kept in alTFcase for motif file names.
		alTF.add(s.toUpperCase(Locale.ENGLISH));
		alTFcase.add(s);
	    
	    
	    }
	
	bReader.close();
  

	
    }

    //this is code to initialize a hashmap with the validated activated and repressed genes
    private void loadHashMapsValidated()throws IOException
    {
       

    	// initialize everything
	hmTFgene=new HashMap();

	
	BufferedReader bReader = new BufferedReader (new FileReader (szlabelsfile));
	String s="";

	while ((s=bReader.readLine())!=null)
	    {	
	
	      	// Expects TF, gene and activity separated by tabs, and fewer fields throw. A repeated
	      	// TF-gene pair keeps the last activity, and gene names are matched case-sensitively.
	      	StringTokenizer stEquals = new StringTokenizer (s,"\t");
		
	      	String szTF=stEquals.nextToken().toUpperCase(Locale.ENGLISH);
	      	String szGene=stEquals.nextToken();
	      	String szActivity=stEquals.nextToken();
		
	      	hmTFgene.put(szTF+";"+szGene,szActivity);
	    
	    
	    }
	
	bReader.close();
	
    }


   public void metasemi()throws Exception
    {
    	PrintWriter pwFilter = 
	    new PrintWriter(
			    new FileOutputStream (
						  szoutfile));
    	pwFilter.println("TF\tGene\tMeta Classifier Interaction Score\tExpression Classifier Interaction Score\tMotif Classifier Interaction Score\tExpression Classifier Repressed Score\tExpression Classifier Activated Score");

    	int iStart=0;

	int iTFsize=alTF.size();

	for(int iTF=iStart;iTF<iTFsize;iTF++)
	    {	    

		
		
		// this contains all the expression for one tf
	    	Instances instExpress=expressgeninstances();
	    	
	    	
	    	// The gene name is a string attribute, which the logistic classifiers cannot use.
	    	// Remove's range is 1-based, so "1" is the first attribute.
	    	String[] removeparam=new String[2];
			removeparam[0]="-R";
			removeparam[1]="1"; // delete gene name
			
	    	
	    	Remove filterexpress=new Remove ();
			filterexpress.setOptions(removeparam);
			filterexpress.setInputFormat(instExpress);
			
			
	    	
	    	
			
	    	// Counted before setclassindexexpress3 appends duplicate rows, so it counts each gene
	    	// once and k below only reaches the original rows.
	    	int iNumberGenes=instExpress.numInstances();
		
	    	String szTF=(String)alTF.get(iTF);
	    	String szTFcase=(String)alTFcase.get(iTF);
		
	    	System.out.println(szTF);

	    	// modify all the instances to get the appropriate classification

	    	HashMap hmExpress=new HashMap();
	    		    setclassindexexpress3(instExpress,szTF,hmExpress);
	    	
	    	// Labels and duplicate rows are set before filtering, so the filtered copy includes
	    	// them. Later relabelling acts on the filtered copy.
	    	Instances instexpressfiltered=Filter.useFilter(instExpress,filterexpress);

	    	int classindexexpress=instexpressfiltered.instance(0).numAttributes()-1;

	   		instexpressfiltered.setClassIndex(classindexexpress);

	   		Instances instmotif=motifgeninstancesORDERED(szTF,szTFcase);

	   		setclassindexbinary(instmotif,szTF);

	   		// keep the positive number of genes (for use in identifying new negative examples
	   		int iNumberPositive=0;
	   		for(int k=0;k<iNumberGenes;k++)
	   		{
	   			// Column 2 is the motif class, and 1.0 is the index of "1", meaning the gene has
	   			// any labels entry for this TF. Motif rows are assumed to line up with the
	   			// expression rows gene by gene.
	   			if(instmotif.instance(k).value(2)==1.0)
	   				iNumberPositive++;

	   		}

	   		//filter out the appropriate gene list for the motif classification
				String[] motifremoveparam=new String[2];
				motifremoveparam[0]="-R";
				motifremoveparam[1]="1"; // delete gene name
				
		    	
		    	Remove filtermotif=new Remove ();
				filtermotif.setOptions(motifremoveparam);
				filtermotif.setInputFormat(instmotif);
				
				Instances instmotiffiltered=Filter.useFilter(instmotif,filtermotif);
				
				// After removing the gene name, the motif attributes are feature (0) and class
				// (1).
				instmotiffiltered.setClassIndex(1);
				
				// this set the ridge parameters
				Classifier logmotif=new Logistic();
				((Logistic)logmotif).setRidge(dmotifridge);
				Classifier logMetaClassifier=new Logistic();
				((Logistic)logMetaClassifier).setRidge(dmetaridge);
				Classifier logExpressClassifier=new Logistic();
				((Logistic)logExpressClassifier).setRidge(dexpressridge);
				

				int classIteration=0;

				boolean bpredictionsame=false;
				Instances instMeta=null;

				// Self-training retrains all three classifiers and relabels until a pass changes
				// nothing. With -nosemi the flag stays true and the loop runs once.
				while(bpredictionsame==false)
				{	
					if(bverbose==true)
						System.out.println("Iteration "+classIteration++);

					bpredictionsame=true;

					logExpressClassifier.buildClassifier(instexpressfiltered);
					logmotif.buildClassifier(instmotiffiltered);

					// now get the probabilities from these classifiers on the full set of examples
					
					// put it together to form a meta classifier
					
					instMeta=generateMetaInstances(logExpressClassifier,logmotif,instexpressfiltered,instmotiffiltered,instmotif);
					
					
					logMetaClassifier.buildClassifier(instMeta);
					
					if(bsemi==true)
					{
					
						
						int iClassIndex=instMeta.instance(0).numAttributes()-1;
						
						// For example, 50 positives among 1000 genes with kparam 2 give a
						// threshold of 0.1. iNumberPositive grows as genes are added, so the
						// threshold rises during a pass.
						double dPositiveFraction=(double)iNumberPositive/(double)iNumberGenes;
						double dGoal=dkparam*dPositiveFraction;
						
						if(bverbose==true)
							System.out.println("threshold is "+dGoal+"\t"+dPositiveFraction);
						
						// check the genes that have positive prediction or are positive and see if there are any premature predictions
						
						for(int k=0;k<iNumberGenes;k++)
						{
							Instance iTemp=instMeta.instance(k);
							
							
							double [] predMeta=logMetaClassifier.distributionForInstance(iTemp);
							
							// check if it's greater than the default prediction for this value
							
							// if the prediction is greater than the default prediction then check the expression classifier and check if there are any repressed or active genes and then set
							// if the MEta is 1 then predict the expression classification and compare
							
							double dMetaval=iTemp.value(iClassIndex);
							
							// Both new candidates above the threshold and existing positives are
							// checked, the latter so that their expression sign can be revised.
							if((predMeta[1]>dGoal)||(dMetaval==1.0))
							{
							
								
								// now test with the expression classifier and see if it's the correct one
								Instance testinstance=instexpressfiltered.instance(k);
								
								// for logistic
								
								double [] predExpress=logExpressClassifier.distributionForInstance(testinstance);
								
								// Nominal classes are stored as indices, so for the "-1","0","1"
								// classes dExpressClass is 0, 1 or 2. iExpressPredict uses the same
								// indices, which is why it can be compared and written back
								// directly.
								double dExpressClass=testinstance.value(classindexexpress);
								
								//test if repressed or induced gets a higher value
								int iExpressPredict=0;
								// predExpress[2] is the "1" (activated) class and predExpress[0]
								// the "-1" (repressed) class, and a tie goes to repressed. The "0"
								// class is not weighed because the gene is already treated as a
								// target here.
								if(predExpress[2]>predExpress[0])
									iExpressPredict=2; // active
								else
									iExpressPredict=0; // repressed
									
								
								// a new positive example, or a positive example whose expression label changed
								if((dMetaval!=1.0)||(iExpressPredict!=dExpressClass))
								{
									bpredictionsame=false;

									// Only a gene that was not yet positive increases the count;
									// sign changes do not.
									if(dMetaval!=1.0)
										iNumberPositive++;

									// we have to reset it as it's classification
									
									instmotiffiltered.instance(k).setValue(1,1.0);
									iTemp.setValue(iClassIndex,1.0);
									testinstance.setValue(classindexexpress,iExpressPredict);
									
									if(bverbose==true)
										System.out.println(szTF+"\t"+instmotif.instance(k).stringValue(0)+"\t"+nf.format(predMeta[1])+"\t"+nf.format(iTemp.value(0))+"\t"+nf.format(iTemp.value(1))+"\t"+dMetaval+"\t"+dExpressClass+"\t"+iExpressPredict);
									
									// see if this was duplicated in the instexpressffiltered
									Integer iSeekNew=(Integer)hmExpress.get(new Integer(k));
									
											if(iSeekNew!=null)
											{
												int iGetThis=iSeekNew.intValue();
												
												
												instexpressfiltered.instance(iGetThis).setValue(classindexexpress,iExpressPredict);
											}
											
											
								}
								
								
								
								
								
							}
						}
						
					
					}
					
					
				}
				
				for(int k=0;k<iNumberGenes;k++)
					{
						Instance iTemp=instMeta.instance(k);
									
						double [] predMeta=logMetaClassifier.distributionForInstance(iTemp);
						double [] predExpress=logExpressClassifier.distributionForInstance(instexpressfiltered.instance(k));
									
						// value(0) is the expression meta feature and value(1) the motif
						// probability. They fill the two classifier score columns of the header.
						double dExpressScore=iTemp.value(0);
						
						double dMotifScore=iTemp.value(1);									
																
									
						pwFilter.println(szTF+"\t"+instExpress.instance(k).stringValue(0)+"\t"+predMeta[1]+"\t"+dExpressScore+"\t"+dMotifScore+"\t"+predExpress[0]+"\t"+predExpress[2]);

									
									
					}	


			}

	    	// Closed after the TF loop, so one file holds the rows for every TF.
	    	pwFilter.close();
	    }
	

    
   
    // finally generate the setup to use for the meta classifier singular instances with the two features
    
    public Instances generateMetaInstances(Classifier logExpressClassifier,Classifier logmotif,Instances instexpressfiltered,Instances instmotiffiltered,Instances instmotif)throws Exception
    {
    	FastVector fAttributes=new FastVector();
		
		 fAttributes.addElement(new Attribute ("featureExpression"));
		 fAttributes.addElement(new Attribute ("featureMotif"));
		 
		 FastVector fClassValues=new FastVector();
		
		 fClassValues.addElement("0");
		 fClassValues.addElement("1");
		
		
		 fAttributes.addElement(new Attribute ("class",fClassValues));

    	
    	int classindexmotif=instmotiffiltered.instance(0).numAttributes()-1;
		
		
		// also could train these on the entire set but leave that for later
														
												
		 //setup to train and test the classifier 
								
								
								int iTest=instmotiffiltered.numInstances();
								
								Instances instFinal=new Instances("meta",fAttributes,0);
								
								instFinal.setClassIndex(instFinal.numAttributes()-1);
								
								double dveri=0.0;
								
								// Rows are paired by index, so expression row i and motif row i
								// must be the same gene. iTest is the motif row count, so appended
								// expression duplicates get no meta row.
								for(int i=0;i <iTest;i++)
								{
									
									Instance instFeatExpress=instexpressfiltered.instance(i);
									
									Instance instFeatMotif=instmotiffiltered.instance(i);
									
									double [] dOut=logExpressClassifier.distributionForInstance(instFeatExpress);
									
									double [] dOutMotif=logmotif.distributionForInstance(instFeatMotif);
									
									Instance iTemp=new Instance(3);
									
									// just use the probability output here for the first feature - instead of the exponentiated value
									
									
									double dpredVal=dOut[0]+dOut[2];
									
									
									
									dveri+=dOut[0]+dOut[2];
									
									// Feature 0 is P("-1")+P("1"), the probability that the gene
									// is regulated with either sign.
									iTemp.setValue(0,dpredVal);
									iTemp.setValue(1,dOutMotif[1]);
									// The meta class is the motif class, which is 1 when the gene
									// is a positive for this TF.
									iTemp.setValue(2,instmotiffiltered.instance(i).value(classindexmotif));					
									iTemp.setDataset(instFinal);
									
									instFinal.add(iTemp);
									
								}

								if(bverbose==true)
									System.out.println("Expression sum is "+dveri);

								instFinal.setClassIndex(2);

		return instFinal;
    
    }
	
    
    	
    // set the classindex based on this gene being activated or repressed
	public void setclassindexexpress3(Instances instExpress,String szTF,HashMap hmExpress)throws IOException,FileNotFoundException
	{
		
		
		
		int iTest=instExpress.numInstances();
		int iClassindex=instExpress.instance(0).numAttributes()-1;
		
		ArrayList alUnknowns=new ArrayList();
		
		// first loop through the genes and look for genes with repression or activation
		
		int iActivated=0;
		int iRepressed=0;
		int iPos=0;
		
		for(int j=0;j<iTest;j++)
		{
			
			
			
			
			Instance ins1=instExpress.instance(j);
			String szGene=ins1.stringValue(0);
			
		    
		   
		    
			String szReg=(String)hmTFgene.get(szTF+";"+szGene);
		  	
		    // Genes without a label for this TF become the "0" (not regulated) class. An activity
		    // other than "+", "-" or "+-" leaves the class untouched.
		    if(szReg==null)
		  	{
		  		//repression unknown
		  		ins1.setValue(iClassindex,"0");
		  		ins1.setWeight(1);
		  	
		  	}
		  	else
			{
		  		// this is a matched gene that is either  activated or repressed
		  		if(szReg.equals("+"))
		  		{
		  			//activated
		  			ins1.setValue(iClassindex,"1");
		  			
		  			iActivated++;
		  			
		  			ins1.setWeight(1);
		    	}
		  		else if(szReg.equals("-"))
		  		{
		  			//repressed
		  			ins1.setValue(iClassindex,"-1");
		  			
		  			iRepressed++;
		  			
		  			ins1.setWeight(1);
		    		
		    	
		  		}
		  		else if(szReg.equals("+-"))
		  		{
		  			//remember this gene
		  			alUnknowns.add(ins1);
		  			// Records where the opposite-sign copy will land: copies are appended after
		  			// the iTest original rows in alUnknowns order. The map is cleared again in the
		  			// branches that append no copies.
		  			hmExpress.put(new Integer(j), new Integer(iTest+iPos));
		  			iPos++;
		  		}
			}
			
			}
		    	
		    	int iUnknownSize=alUnknowns.size();
		    	
		    	// now double the list of unknowns with the +/- ratio
		    	
		    	if(iActivated==0&&iRepressed==0)
		    	{
		    		
		    		// With no signed labels at all, the unknown-sign genes are split evenly.
		    		double dPositive=0.5;
	    			double dNegative=0.5;
		    		
		    		for(int j=0;j<iUnknownSize;j++)
		    		{
		    			Instance ins1=(Instance)alUnknowns.get(j);
		    			
		    			ins1.setWeight(dPositive);
		    			ins1.setValue(iClassindex,"1");
		    			
		    			Instance ins2=(Instance)ins1.copy();
		    			
		    			ins2.setWeight(dNegative);
		    			ins2.setValue(iClassindex,"-1");
		    			
		    			instExpress.add(ins2);
		    			
		    		}
		    		
		    	}
		    	else if(iActivated==0)
		    	{
		    		// only make genes with an unknown sign a subtractive gene
		    		
		    		
		    		
		    		
		    		for(int j=0;j<iUnknownSize;j++)
		    		{
		    			Instance ins1=(Instance)alUnknowns.get(j);
		    			
		    			ins1.setValue(iClassindex,"-1");
		    			ins1.setWeight(1.0);
		    			
		    		}
		    		
		    		// No copies were appended, so the verbose weight sum must not count extra
		    		// rows.
		    		iPos=0;
		    		
		    		// no duplicates were added
		    		hmExpress.clear();
		    	}
		    	else if(iRepressed==0)
		    	{
		    		for(int j=0;j<iUnknownSize;j++)
		    		{
		    			Instance ins1=(Instance)alUnknowns.get(j);
		    			
		    			ins1.setValue(iClassindex,"1");
		    			ins1.setWeight(1.0);
		    			
		    		}
		    		
		    		iPos=0;
		    		// no duplicates were added
		    		hmExpress.clear();
		    	}
		    	else
		    	{
		    	
		    		//use the ratio
		    		
			    	
			    	double dPositive=(double)(iActivated)/(double)(iActivated+iRepressed);
			    	double dNegative=(double)(iRepressed)/(double)(iActivated+iRepressed);
			    	
			    	
		    		
			    	for(int j=0;j<iUnknownSize;j++)
			    	{
			    		Instance ins1=(Instance)alUnknowns.get(j);
			    		
			    		
			    		// Splits an unknown-sign gene into a "1" copy and an appended "-1" copy
			    		// weighted by the observed sign ratio, so each gene still totals weight 1.
			    		// For example, 3 activated and 1 repressed give weights 0.75 and 0.25.
			    		ins1.setWeight(dPositive);
		
			    		ins1.setValue(iClassindex,"1");
			    		
			    		
			    		Instance ins2=(Instance)ins1.copy();
			    		
			    		ins2.setWeight(dNegative);
			    		ins2.setValue(iClassindex,"-1");
			    		
			    		
			    		instExpress.add(ins2);
			    		
			    	}
		    	
		    	}
		    
    	if(bverbose==true)
    	{
		    	iTest+=iPos;
		    	
		    	double dWeightSum=0;
		    	for(int k=0;k<iTest;k++)
		    		{
		    		
		    		
		    		Instance insCheck=instExpress.instance(k);
		    		
		    		dWeightSum+=insCheck.weight();
		    		
		    	
		    		}
		    	
		    	System.out.println("weight sum is "+dWeightSum);
    	}
	    	
	}
	

	
	// this is so have binary classification for the genes for each transcription factor binding - this should really be pushed into the motif file instead
	public void setclassindexbinary(Instances instMotif,String szTF)throws IOException,FileNotFoundException
	{
		int iTest=instMotif.numInstances();
		// Any labels entry, including "+-" and "-", makes the gene a positive. Only absent pairs
		// are negatives.
		int iClassindex=instMotif.instance(0).numAttributes()-1;	
		
		for(int j=0;j<iTest;j++)
		{
			
			Instance ins1=instMotif.instance(j);
			String szGene=ins1.stringValue(0);
			
			// was this found in the dataset already - if not then classify as negative example
			String szReg=(String)hmTFgene.get(szTF+";"+szGene);
		  	
		    if(szReg==null)
		    {
		    	//key doesn't exist
		    	
		    		
		    	// for neg class for motif extraction
		    	ins1.setValue(iClassindex,"0");
		    			
		    	
		    	}
		   else
		   {
		   		ins1.setValue(iClassindex,"1");
		  
		    	
		   }
		}
	}
	

    

   //iT seems to make sense to try putting everything together here into a single table
    
    public Instances expressgeninstances()throws IOException,FileNotFoundException
    {
    	FastVector fAttributes=new FastVector();
		
		 BufferedReader bReader = new BufferedReader (new FileReader (szexpressfile));
		 
	
		 // The first line both fixes the column count and, through the do-while, is read as data,
		 // so the file has no header. At least one line must exist, and each later line needs at
		 // least as many values as the first.
		 String s=bReader.readLine();
		 
		 StringTokenizer st=new StringTokenizer(s,",\t");
		 
		 int iSize=st.countTokens()-1;
		 
		 // A null value list makes this a string attribute holding the gene name.
		 fAttributes.addElement(new Attribute ("gene",(FastVector)null));
		 
		 for(int i=0;i<iSize;i++)
		    {
		    	fAttributes.addElement(new Attribute("exp"+i));
		    	
		    }
		 
		 FastVector fClassValues=new FastVector();
		 
		 fClassValues.addElement("-1");
		 fClassValues.addElement("0");
		 fClassValues.addElement("1");
		 
		 
		 fAttributes.addElement(new Attribute ("class",fClassValues));
		
		 Instances instRet=new Instances("express",fAttributes,0);
		 instRet.setClassIndex(instRet.numAttributes()-1);
		 
		 // read in all the info here
		 
		 int iGenes=0;
		 
		 algenesymbols=new ArrayList();
		 hsgenes=new HashSet();
		 
		
		 do 
		 {
		 	
		    	st=new StringTokenizer(s,",\t");
		    	
		    	
		    	String szGene=st.nextToken();
		 	
		 		
		 		// algenesymbols keeps file order, which the motif rows are later put into. hsgenes
		 		// serves membership tests.
		 		algenesymbols.add(szGene);
		 		hsgenes.add(szGene);
		    	
		    	iGenes++;
		    	
		    	Instance iTemp=new Instance(iSize+2);	
		    
		    	iTemp.setDataset(instRet);
		    	iTemp.setValue(0,szGene);
		    			    	
		    	for(int i=1;i<iSize+1;i++)
		    	{
		    		
		    		iTemp.setValue(i,Double.parseDouble(st.nextToken()));
		    		
		    	}
		    		    	
		    	instRet.add(iTemp);
		 
		 
		    
		    
		 
		  	} while((s=bReader.readLine())!=null);
	 
		 
		 
		 bReader.close();
    
		 return instRet;
    	
    }
    
    
    // This method will read in the appropriate file for the motifs and will setup an array that can be used to get values - it will have to store the number of genes as well
    
    public Instances motifgeninstancesORDERED(String szTF,String szTFcase)throws IOException,FileNotFoundException
    {
    	FastVector fAttributes=new FastVector();
		 	
		 fAttributes.addElement(new Attribute ("gene",(FastVector)null));
		 
		 fAttributes.addElement(new Attribute ("feature"));
		 
		 FastVector fClassValues=new FastVector();
		 
		 fClassValues.addElement("0");
		 fClassValues.addElement("1");
		 
		 
		 fAttributes.addElement(new Attribute ("class",fClassValues));
		 
		 Instances instRet=new Instances("motif",fAttributes,0);
		 instRet.setClassIndex(instRet.numAttributes()-1);
		 
		 
		 HashMap hmGene=new HashMap();
		 
		 //first convert the motifs into the hashmap
		 
		 
		 File file=new File(szmotifdir+"/"+szTFcase+MOTIFEXT);
		 
		 if(file.exists()==true)
		 {
		 
		 
		 BufferedReader bReader=new BufferedReader(new FileReader(file));
		 String s="";
		 
		 StringTokenizer st2;
		 
		 while((s=bReader.readLine())!=null)
		 {
			 st2=new StringTokenizer(s,"\t");
			 String szGene=st2.nextToken();
			 
			 // Only genes present in the expression file are kept, and a repeated gene keeps its
			 // last score.
			 if(hsgenes.contains(szGene))
			 {
				 	Instance iTemp=new Instance(3);
			    	iTemp.setDataset(instRet);
			    	iTemp.setValue(0,szGene);
			    	iTemp.setValue(1,Double.parseDouble(st2.nextToken()));
			    	
			    	hmGene.put(szGene,iTemp);
				 
			 }
			 
		 }
		 
		 bReader.close();
		 }
		 else
		 {
			 System.out.println("Warning no motif information found for TF "+szTF+". Setting motif feature values to 0");
			 
			
			 for (String szGene : (HashSet<String>)hsgenes)
			 {
					Instance iTemp=new Instance(3);
			    	iTemp.setDataset(instRet);
			    	iTemp.setValue(0,szGene);
			    	iTemp.setValue(1,0.0);
			    	hmGene.put(szGene,iTemp);
			 }
	
		 }

		 
		 //now put in the correct order from the expression classifiers
		 
		
		 int iSize=algenesymbols.size();
		
		 // Emits motif rows in expression order so that row k matches expression row k. Genes with
		 // no motif score get a row with the feature set to 0.
		 for(int j=0;j<iSize;j++)
		 {
			 Instance iTemp=(Instance)hmGene.get(algenesymbols.get(j));
			 if(iTemp!=null)
			 {
			 instRet.add(iTemp);
			 }
			 else
			 {
				 System.out.println("Warning no motif information found for TF "+szTF+" and gene "+algenesymbols.get(j)+" setting motif feature values to 0");
				 iTemp=new Instance(3);
				 iTemp.setDataset(instRet);
				 iTemp.setValue(0,(String)algenesymbols.get(j));
				 iTemp.setValue(1,0.0);
				 instRet.add(iTemp);
			 }
				 
		 }
    
		 return instRet;
    	
    }
	

	
    
    
    public static void main (String [] args) throws Exception
    {


    	String szout=null;
    	String szexpress=null;
    	String szmotifdir=null;
    	String szlabels=null;
    	String sztfs=null;
    	double dkparam=KPARAMDEFAULT;
    	double dridgemotif=MOTIFRIDGEDEFAULT;
    	double dridgeexpress=EXPRESSRIDGEDEFAULT;
    	double dridgemetaclassifier=METARIDGEDEFAULT;
    	boolean bsemi=true;
    	boolean bverbose=false;




 	
		boolean bargsp=false;
		
		
    	// what if there is an argument missing!!!
    	try {
    	
    		int iParamSet=0;
    		
    		// Options may appear anywhere. The five bare arguments are taken in order as TF file,
    		// expression file, motif directory, labels file and output file. A missing option
    		// value, an unknown dash option or a sixth bare argument prints the usage line.
    		for (int i=0;i<args.length;i++)
	    		{
	    			if(args[i].equals("-k"))
	    			{
	    				i++;
	    				if(i>=args.length)
		    				bargsp=true;
		    			else
		    				dkparam=Double.parseDouble(args[i]);	    						    				
	    			}
	    			else if(args[i].equals("-e"))
	    			{
	    				i++;
	    				if(i>=args.length)
		    				bargsp=true;
		    			else
		    				dridgeexpress=Double.parseDouble(args[i]);
	    			}
	    			else if(args[i].equals("-m"))
	    			{
	    				i++;
	    				if(i>=args.length)
		    				bargsp=true;
		    			else
		    				dridgemotif=Double.parseDouble(args[i]);
	    			}
	    			else if(args[i].equals("-c"))
	    			{
	    				i++;
	    				if(i>=args.length)
		    				bargsp=true;
		    			else
		    				dridgemetaclassifier=Double.parseDouble(args[i]);
	    			}

	    			else if(args[i].equalsIgnoreCase("-nosemi"))
	    				bsemi=false;
	    			else if(args[i].equalsIgnoreCase("-verbose"))
	    				bverbose=true;
	    			else
	    			{	    			
	    				if(args[i].startsWith("-"))
	    					bargsp=true;
	    			
	    				else if(iParamSet==0)
	    				{
	    					sztfs=args[i];
	    					iParamSet++;
	    				}
	    			
	    				else if(iParamSet==1)
	    				{
	    					szexpress=args[i];
	    					iParamSet++;
	    				}
	    			
	    				else if(iParamSet==2)
	    				{
	    					szmotifdir=args[i];
	    					iParamSet++;
	    				}
	    				else if(iParamSet==3)
	    				{
	    					szlabels=args[i];
	    					iParamSet++;
	    				}
	    				else if(iParamSet==4)
	    				{
	    					szout=args[i];
	    					iParamSet++;
	    				}
	    				else
	    				{
	    					bargsp=true;
	    				
	    				}
	    			}
	    			
    			}
    		if(iParamSet<5)
    			bargsp=true;
    		
    		if(bargsp==true)
	    	{

	    			System.out.println("usage java SEREND TFfile expressionfile motifdir labelsfile outfile [-k kparam|-e expressionridge|-m motifridge|-c metaridge|-nosemi|-verbose]");
	    	

	    	}
	    	else
	    	{
		    	
		    	SEREND sc= new SEREND (szout,szexpress,szmotifdir,szlabels,sztfs,dkparam,dridgemotif,dridgeexpress,dridgemetaclassifier,bsemi,bverbose);
		    	sc.metasemi();
	
	    	}
    	
    	}
    	catch(NumberFormatException e)
    	{
    		System.out.println("usage java -jar SEREND.jar TFfile expressionfile motifdir labelsfile outfile [-k kparam|-e expressionridge|-m motifridge|-c metaridge|-nosemi|-verbose]");
    	}
    }
    
   
}
