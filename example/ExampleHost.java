import com.fr.design.i18n.Toolkit;
import com.fr.plugin.image.process.ImageProcessFunction;
import com.fr.plugin.image.process.MyLocaleFinder;
import com.fr.script.AbstractFunction;
import com.fr.stable.script.FunctionDef;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Does the host's part: registers the plug-in's messages, lists its functions, or runs one by name.
 * <p>
 * No argument: prints the group and each function name. Otherwise: FUNCTION OUTPUT.png ARGS...,
 * where ARGS are the formula's arguments; an image result is written to OUTPUT.png, any other
 * result is printed. The stand-in host is not licensed, so a call prints the not-licensed message.
 */
public class ExampleHost {
    /**
     * Registering the finder first lets the not-licensed and error messages resolve to bundle
     * text; until then i18nText gives the bare key.
     */
    public static void main(String[] args) throws Exception {
        Toolkit.register(new MyLocaleFinder());
        ImageProcessFunction container = new ImageProcessFunction();
        if (args.length == 0) {
            System.out.println(container.getGroupName());
            for (FunctionDef def : container.getFunctionDefs()) {
                System.out.println("  " + def.getName());
            }
            return;
        }
        for (FunctionDef def : container.getFunctionDefs()) {
            if (def.getName().equals(args[0])) {
                // The named class must be a subclass of AbstractFunction with a public no-argument
                // constructor.
                AbstractFunction function = (AbstractFunction) Class.forName(def.getClassName()).newInstance();
                // Formula arguments start at index 2; Math.min keeps the range valid when only the
                // name is given: with one argument the range is 1 to 1, an empty array.
                Object result = function.run(Arrays.copyOfRange(args, Math.min(2, args.length), args.length));
                if (result instanceof BufferedImage) {
                    ImageIO.write((BufferedImage) result, "png", new File(args[1]));
                    System.out.println("wrote " + args[1]);
                } else {
                    System.out.println(result);
                }
                return;
            }
        }
        System.err.println("no function " + args[0]);
        // A non-zero exit status tells a calling script the name matched no function.
        System.exit(1);
    }
}
