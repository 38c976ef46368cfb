// Stand-in for the STM backend's string value in lists (see stubs/src/main/idl/SpaceTime.idl).
package SpaceTime.DataModel;

public class DMStringImpl extends DMString
{
	private static final long serialVersionUID = 1L;

	public DMStringImpl()
	{
	}

	public DMStringImpl(String string)
	{
		value = string;
	}

	@Override
	public String toString()
	{
		return value;
	}
}
