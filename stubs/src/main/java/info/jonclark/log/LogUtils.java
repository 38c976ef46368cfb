// Stand-in for info.jonclark.log.LogUtils (a library no registry serves): a java.util.logging
// logger named after the calling class.
package info.jonclark.log;

import java.util.logging.Logger;

public class LogUtils {
	public static Logger getLogger() {
		return Logger.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
				.getCallerClass().getName());
	}
}
