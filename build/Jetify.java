// Build helper (run by build/android.sh): Google's jetifier over an AAR's classes.jar, for libraries
// such as arouter-api 1.5.2 that still call android.support classes.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Set;

/** Rewrites the android.support references of a jar to androidx with Google's jetifier: Jetify <jar>. */
public class Jetify {
    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]), out = new File(args[0] + ".jetified");
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        p.transform2(Set.of(new FileMapping(jar, out)), true, false);
        if (!out.renameTo(jar)) throw new IllegalStateException("can't replace " + jar);
    }
}
