/*
 * Static numeric helpers for float arrays, integer vectors and Hashtables that map Character keys
 * to Float values: normalization, mean, variance, divergence and distance measures, entropy,
 * correlation, and sorting. Each method is independent, except that variance and correlation reuse
 * average and standardDeviation, and the index-tracking quicksort relies on partition, greater and
 * exch. Hashtable methods cast every key to Character and every value to Float, so tables holding
 * other types fail with ClassCastException.
 */
package edu.cmu.cs.compbio.lib;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class consists of some useful static functions.
 */
public class UtilFunctions 
{    
    /**
     * Normalize a float vector
     * @param data
     */
    public static void normalize(float[] data)
    {
        // Divides each entry by the total, e.g. {1,3} becomes {0.25,0.75}; a zero total leaves the
        // array untouched.
        float s=0;
        for(int i=0; i<data.length; i++){
            s+=data[i];
        }
        if(s==0)return;
        for(int i=0; i<data.length; i++){
            data[i]/=s;
        }
    }    
    
    /**
     * normalize a vector of integers
     * @param vector
     * @return
     */
    public static Vector<Double> normalize(Vector<Integer> vector){        
        // Returns a new vector of proportions, e.g. [1,3] gives [0.25,0.75]; a total of zero or
        // less yields an empty vector.
        int sum=0;
        Vector<Double> result = new Vector<>();
        for(int i=0; i<vector.size(); i++){
            sum+=vector.get(i);
        }
        if(sum>0){
            for(int i=0; i<vector.size(); i++){
                result.add((double)(vector.get(i))/sum);
            }
            return result;
        }
        return result;
    }
    
    /**
     * Normalize a hashtable of character-float
     * @param hashtable
     */
    public static void normalize(Hashtable hashtable)
    {
        float s=0;
        // The total is taken in a first pass so every entry is divided by the same sum in the
        // second pass, which overwrites values in place under the same Character keys.
        for(Iterator it=hashtable.values().iterator();it.hasNext();){
            s+=(Float)it.next();
        }
        for(Iterator it=hashtable.keySet().iterator();it.hasNext();){
            char key=(Character)it.next();
            float v=(Float)hashtable.get(key);
            hashtable.put(key, v/s);
        }
    }
    
    /**
     * Computing the average of a float vector
     * @param vector
     * @return
     */
    public static float average(float[] vector){
        float result=0;
        for(float i:vector){
            result+=i;
        }
        // Divides by the element count, so an empty array gives 0/0, which is NaN.
        result/=vector.length;
        return result;
    }
    
    /**
     * Computing variance of a float vector
     * @param vector
     * @return
     */
    public static float variance(float[] vector){
        float mean=average(vector);
        float sum=0;
        for(int i=0; i<vector.length; i++){
            sum+=Math.pow(vector[i]-mean, 2);
        }
        // Population variance: divides by n, not n-1, e.g. {1,3} has mean 2 and variance 1.
        return sum/vector.length;
    }
    
    /**
     * Computing standard deviation of a float vector
     * @param vector
     * @return
     */
    public static float standardDeviation(float[] vector){
        return (float)Math.pow(variance(vector), 0.5);
    }
    
    /**
     * Compute Kullback-Leibler distance between two float vectors
     * @param vectorA
     * @param vectorB
     * @return
     */
    public static float kullbackLeiblerDistance(float[] vectorA, float[] vectorB){
        float result=0;
        for(int i=0; i<vectorA.length; i++){
            // Terms where either entry is zero are skipped rather than producing an infinite or
            // NaN term; natural log is used, so the sum is in nats.
            if(vectorA[i]==0 || vectorB[i]==0)
                continue;
            result+=(vectorA[i]*Math.log(vectorA[i]/vectorB[i]));
        }
        return result;
    }
    
    /**
     * Same divergence over Hashtables, summing only over keys present in both tables and skipping
     * zero values.
     */
    public static float kullbackLeiblerDistance(Hashtable tableA, Hashtable tableB)
    {
        float result=0;
        for(Iterator it=tableA.keySet().iterator(); it.hasNext();){
            char c=(Character)it.next();            
            if(tableB.containsKey(c)){
                float a=(Float)tableA.get(c);
                float b=(Float)tableB.get(c);
                if(a==0 || b==0)continue;
                result+=a*Math.log(a/b);
            }
        }
        return result;
    }
    
    /**
     * Returns the squared distance, with no square root; a key missing from one table counts as
     * zero there, e.g. {a:1} vs {b:2} gives 1+4=5.
     */
    public static float euclideanDistance(Hashtable tableA, Hashtable tableB)
    {
        float result=0;
        for(Iterator it=tableA.keySet().iterator();it.hasNext();){
            char c=(Character)it.next();            
            if(tableB.containsKey(c)){
                float a=(Float)tableA.get(c);
                float b=(Float)tableB.get(c);
                result+=Math.pow(a-b, 2);
            }else{
                float a=(Float)tableA.get(c);
                result+=Math.pow(a,2);
            }
        }
        // Second pass adds keys found only in tableB, since the first loop only visits tableA's
        // keys.
        for(Iterator it=tableB.keySet().iterator();it.hasNext();){
            char c=(Character)it.next();    
            if(!tableA.containsKey(c)){
                float b=(Float)tableB.get(c);
                result+=Math.pow(b, 2);
            }
        }
        return result;
    }           
          
    /**
     * Compute cosine distance between hashtable of character-float
     * @param tableA
     * @param tableB
     * @return
     */
    public static float cosineDistance(Hashtable tableA, Hashtable tableB)
    {
        // The dot product uses shared keys only, while each norm uses all keys of its own table.
        float result=0;
        float absA=0, absB=0;
        for(Iterator it=tableA.keySet().iterator(); it.hasNext();){
            char c=(Character)it.next();
            float a=(Float)tableA.get(c);
            if(tableB.containsKey(c)){
                float b=(Float)tableB.get(c);
                result+=a*b;
            }
            absA+=a*a;
        }
        for(Iterator it=tableB.keySet().iterator(); it.hasNext();){
            char c=(Character)it.next();
            float b=(Float)tableB.get(c);
            absB+=b*b;
        }
        // Returns 1 minus cosine similarity, e.g. {a:1} vs {a:1,b:1} gives 1-1/sqrt(2), about
        // 0.293; if either norm is zero the dot product is also zero, so 0 is returned.
        if(absA>0 && absB>0){
            result/=(Math.sqrt(absA)*Math.sqrt(absB));
            result=1-result;
        }
        return result;
    }
    
    /**
     * Entropy
     * @param vector
     * @return
     */
    public static float entropy(float[] vector){
        float result=0;
        for(int i=0; i<vector.length; i++){
            // Zero entries are skipped, treating 0*log(0) as 0; natural log gives entropy in nats.
            if(vector[i]==0)continue;
            result-=vector[i]*Math.log(vector[i]);
        }
        return result;
    }
    
    /**
     * Correlation
     * @param vectorA
     * @param vectorB
     * @return
     */
    public static float correlation(float[] vectorA, float[] vectorB){
        // Pearson correlation built from population means and standard deviations; both arrays
        // must share vectorA's length, and a constant array makes the divisor zero.
        float mean_x=average(vectorA), std_x=standardDeviation(vectorA);
        float mean_y=average(vectorB), std_y=standardDeviation(vectorB);
        
        int n=vectorA.length;
        float result=0;
        
        for(int i=0; i<n; i++){
            result+=((vectorA[i]-mean_x)*(vectorB[i]-mean_y));
        }
        result=(result/(std_x*std_y))/n;
                
        return result;
    }
    
    /**
     * Counting sort
     * @param vector
     */
    public static void countingSort(int[] vector){
        // Sorts in place ascending by counting occurrences over the range min..max, e.g. {3,1,3}
        // gives min 1, counts [1,0,2] and result {1,3,3}; memory grows with max-min+1.
        if(vector.length == 0)return;
        int maxvalue=vector[0];
        int minvalue=vector[0];
        for(int i=1; i<vector.length; i++){
            // The else-if is sound because both bounds start at vector[0], so one value cannot
            // exceed max and fall below min together.
            if(vector[i]>maxvalue)
                maxvalue=vector[i];
            else if(vector[i]<minvalue)
                minvalue=vector[i];
        }
        int numbercount=maxvalue-minvalue+1;
        int[] counter=new int[numbercount];
        for(int i=0; i<vector.length; i++)
            counter[vector[i]-minvalue]++;
        int k=0;
        for(int i=0; i<numbercount; i++){
            for(int j=0; j<counter[i]; j++){
                vector[k]=i+minvalue;
                k++;
            }
        }
    }
    /**
     * quicksort, in descending order; returns the original positions of the sorted elements
     * @param vector
     * @return
     */
    public static float[] quicksort(float[] vector){       
        // Indices are kept as floats so exch can swap them alongside the values; e.g. {1,3,2} is
        // sorted to {3,2,1} and the returned indices are {1,2,0}.
        float[] indices=new float[vector.length];
        for(int i=0; i<vector.length; i++)
            indices[i]=i;

        quicksort(vector, indices, 0, vector.length-1);
        
        return indices;
    }
    
    /**
     * Sorts vector[l..r] in descending order and applies every swap to indices too, so indices[k]
     * keeps the starting position of the value now at k.
     */
    public static void quicksort(float[] vector, float[] indices, int l, int r){
        if(r<=l) return;
        int i=partition(vector, indices, l, r);
        quicksort(vector, indices, l, i-1);
        quicksort(vector, indices, i+1, r);
    }
    
    /**
     * Uses vector[r] as pivot; after it returns, entries left of i are not less than the pivot and
     * entries right of i are not greater.
     */
    private static int partition(float[] vector, float[] indices, int l, int r){
        int i=l-1;
        int j=r;
        while(true){
            while(greater(vector[++i], vector[r]));
            // This scan moves left past values smaller than the pivot and stops at l to stay
            // inside the range.
            while(greater(vector[r], vector[--j]))
                if(j==l)
                    break;
            if(i>=j)
                break;
            exch(vector, i, j);
            exch(indices, i, j);
        }
        // Moves the pivot into its final position i, keeping indices in step.
        exch(vector, i, r);
        exch(indices, i, r);
        return i;
    }
    
    public static boolean less(float x, float y){
        if(x<y)
            return true;
        else
            return false;
    }
    
    private static boolean greater(float x, float y){
        if(x>y)
            return true;
        else
            return false;
    }
    
    public static void exch(float[] a, int i, int j){
        float swap=a[i];
        a[i]=a[j];
        a[j]=swap;
    }
    
    /**
     * Fisher-Yates shuffle: r is drawn from i to N-1, so each position is swapped with itself or a
     * later element.
     */
    public static void shuffle(float[] a){
        int N=a.length;
        for(int i=0; i<N; i++){
            int r = i+(int)(Math.random()*(N-i));
            exch(a, i, r);
        }
    }
    
    /**
     * Return min element in a vector
     * @param vector
     * @return
     */
    public static float min(float[] vector){
        // An empty array returns Float.MAX_VALUE unchanged.
        float result=Float.MAX_VALUE;
        for(int i=0; i<vector.length; i++){
            if(result>vector[i])
                result=vector[i];
        }
        return result;
    }
    
    /**
     * Return max element in a vector
     * @param vector
     * @return
     */
    public static float max(float[] vector){
        // An empty array returns -Float.MAX_VALUE, the most negative finite float.
        float result=-Float.MAX_VALUE;
        for(int i=0; i<vector.length; i++){
            if(result<vector[i])
                result=vector[i];
        }
        return result;
    }
    
    //vector of integers
    public static void debug(Vector<Integer> vector){     
        // Prints the values tab-separated on one line, then ends the line.
        for(int i=0; i<vector.size(); i++){
            System.out.print(vector.get(i) + "\t");
        }System.out.println();
    }
}
