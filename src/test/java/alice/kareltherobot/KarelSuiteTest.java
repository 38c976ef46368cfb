package alice.kareltherobot;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

/**
 * Runs KarelTest, the project's own test, which sits with the main code.
 */
@RunWith(Suite.class)
@SuiteClasses(KarelTest.class)
public class KarelSuiteTest {
}
