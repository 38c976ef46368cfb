/*
 * Formats an int in -256..255 as a nine-character binary string; main prints 5 and -5 along with
 * their sign masks.
 */
package edu.cmu.cs.Algorithm;

public class ConvertIntegerToBitsString
{
    public static String convert(int n)
    {

        // Nine bits in two's complement hold exactly -256 through 255.
        if(n>255 || n<-256)
        {
           throw new IllegalArgumentException("-256 <= n < 256");
        }
        StringBuilder s = new StringBuilder();
        // Emits the low 9 bits, most significant first. Negatives appear in two's complement: 5 ->
        // 000000101, -5 -> 111111011.
        for (int i = 0; i < 9; i++)
        {
            s.insert(0, n&1);
            n=n>>1;
        }
        return s.toString();


    }

    public static void main(String[] args)
    {
        int x=5;
        System.out.println(convert(x));
        // Arithmetic shift by 31 leaves 0 for non-negative x and -1 for negative x, printed as all
        // zeros or all ones.
        int y = x>>31;
        System.out.println(convert(y));
        System.out.println(convert(y));
        x=-5;
        System.out.println(convert(x));
        y = x>>31;
        System.out.println(convert(y));
        System.out.println(convert(y));
    }
}
