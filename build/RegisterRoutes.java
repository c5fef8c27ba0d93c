// Build helper: what ARouter's arouter-register Gradle plugin does at build time. It writes a
// register("...") call into LogisticsCenter.loadRouterMap for each ARouter$$Root/Providers/
// Interceptors table in the compiled classes, so ARouter.init registers them without its dex scan
// (which finds nothing on the JVM).
// Arguments: <arouter-api classes.jar> <classes dir>
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

public class RegisterRoutes {
    static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";

    public static void main(String[] args) throws Exception {
        File classes = new File(args[1]);
        List<String> tables = new ArrayList<>();
        File[] files = new File(classes, "com/alibaba/android/arouter/routes").listFiles();
        for (File f : files == null ? new File[0] : files) {
            String n = f.getName();
            if (n.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class")) {
                tables.add("com.alibaba.android.arouter.routes." + n.substring(0, n.length() - 6));
            }
        }
        tables.sort(null);
        byte[] original;
        try (ZipFile jar = new ZipFile(args[0]); InputStream in = jar.getInputStream(jar.getEntry(CENTER + ".class"))) {
            original = in.readAllBytes();
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        new ClassReader(original).accept(new ClassVisitor(Opcodes.ASM8, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exc) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, exc);
                if (!name.equals("loadRouterMap")) return mv;
                return new MethodVisitor(Opcodes.ASM8, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        if (opcode == Opcodes.RETURN) {
                            for (String t : tables) {
                                super.visitLdcInsn(t);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }
                };
            }
        }, 0);
        Files.write(new File(classes, CENTER + ".class").toPath(), writer.toByteArray());
        System.out.println("ARouter route tables registered: " + tables);
    }
}
