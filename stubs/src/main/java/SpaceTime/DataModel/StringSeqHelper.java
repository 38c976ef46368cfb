// Stand-in for the STM backend's string arrays (stubs/src/main/idl/StringSeq.idl): like an IDL
// sequence<string>, except that a null array travels as length -1, as the backend's arrays may be
// null (a property without allowed values).
package SpaceTime.DataModel;

public abstract class StringSeqHelper
{
	public static String id()
	{
		return "IDL:SpaceTime/DataModel/StringSeq:1.0";
	}

	public static String[] read(org.omg.CORBA.portable.InputStream istream)
	{
		int length = istream.read_long();
		if (length < 0) {
			return null;
		}
		String[] value = new String[length];
		for (int i = 0; i < length; i++) {
			value[i] = istream.read_string();
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, String[] value)
	{
		ostream.write_long(value == null ? -1 : value.length);
		for (int i = 0; value != null && i < value.length; i++) {
			ostream.write_string(value[i]);
		}
	}
}
