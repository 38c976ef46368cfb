package edu.cmu.cs.l3.absyn;

/** An integer constant */
public class ASIntConstant extends ASExpression
{
/** constructor.
 *  @param pos the position within the source file.
 *  @param value the integer constant.
 */
   public ASIntConstant(int pos, int value) {
      super(pos);
      m_value = value;
      m_classname = "ASIntConstant";
   }
   
   /**
    * Builds the value from literal text: strips the suffixes, then reads the base prefix.
    */
   public ASIntConstant (int pos, String value) {
    super(pos);
    m_classname = "ASIntConstant";
    
    // The L suffix is stripped before the U suffix, so "12uL" becomes "12" and is both long and
    // unsigned. The length check keeps a one-character literal intact.
    if ((value.length() >= 2) &&
       (value.charAt(value.length()-1) == 'l' || value.charAt(value.length()-1) == 'L'))
    {
       m_long = true;
       value = value.substring(0, value.length() - 1);
    }  
    
    if ((value.length() >= 2) &&
       (value.charAt(value.length()-1) == 'u' || value.charAt(value.length()-1) == 'U'))
    {
       m_unsigned = true;
       value = value.substring(0, value.length() - 1);
       if ((value.length() >= 2) &&
          (value.charAt(value.length()-1) == 'l' || value.charAt(value.length()-1) == 'L'))
       {
          m_long = true;
          value = value.substring(0, value.length() - 1);
       }
    } 
    
    // A bare "0" would otherwise take the octal branch and parse an empty string.
    if (value.equals("0")) {
       m_value = 0;
       return;
    }
    
    // Prefixes are matched case-sensitively. For example, "017" gives 15 and "0x1F" gives 31.
    if (value.startsWith("0b")) {
       // parseInt rejects values above 2147483647; with a u suffix the full unsigned 32-bit
       // range is accepted, so "0xFFFFFFFFu" is read as all ones.
       m_value = parseValue(value.substring(2, value.length()),2);
    } else if (value.startsWith("0x")) {
       m_value = parseValue(value.substring(2, value.length()), 16);
    } else if (value.startsWith("0")) {
       m_value = parseValue(value.substring(1, value.length()), 8);
    } else {
       m_value = parseValue(value.substring(0, value.length()), 10);
    }
       
   }

/** get the value. */
   public int getValue() {
      return m_value;
   }
   
   /**
    * Set only by the string constructor, when the literal ended in l or L.
    */
   public boolean isLong () {
    return m_long;
   }
   
   public boolean isUnsigned() {
    return m_unsigned;
   }
   
   private int parseValue(String digits, int radix) {
    return m_unsigned ? Integer.parseUnsignedInt(digits, radix) : Integer.parseInt(digits, radix);
   }
   
   private boolean m_unsigned = false;
   private boolean m_long = false;
   
   private int m_value;
}
