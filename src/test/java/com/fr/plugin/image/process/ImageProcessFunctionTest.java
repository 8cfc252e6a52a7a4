/*
 * Exercises every formula function the plug-in lists, calling each by name through the
 * definitions, and checks the results against small synthetic images: a colour gradient, a black
 * and white split, and flat fills. Images go in either as BufferedImage objects or, for functions
 * that read paths, as PNG files written into a per-test temporary folder. Output is compared pixel
 * by pixel, or channel by channel against a formula with a small tolerance. Shared static state
 * ties the methods together: the message bundle is registered once for the class, and the single
 * plug-in context is switched to available before each test because one test turns it off.
 */
package com.fr.plugin.image.process;

import com.fr.design.i18n.Toolkit;
import com.fr.plugin.context.PluginContexts;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.script.FunctionDef;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Runs the functions as the host does: MyLocaleFinder registered, each function looked up in
 * ImageProcessFunction's definitions, created from the class it names, and run.
 */
public class ImageProcessFunctionTest {
    /**
     * Suffixes of the message keys; message() prefixes them, and the locale test requires each to
     * have a non-empty text in the bundle that the resolved text matches.
     */
    private static final String[] MESSAGE_KEYS = {"AUTHOR_ERROR", "CHECK_PASS", "ReadImageError", "ArgsCountError", "FileNotFind"};

    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so files written by
     * png() and the missing-file path never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs once because Toolkit keeps registered finders in a static list for the whole JVM; until
     * this runs, message() returns the bare key and the not-licensed check against that key fails.
     */
    @BeforeClass
    public static void registerPlugin() {
        Toolkit.register(new MyLocaleFinder());
    }

    /**
     * The context is one static instance that starts unavailable, and
     * notLicensedAnswersBeforeTheArgumentsAreRead turns it off, so each test switches it back on
     * rather than relying on test order.
     */
    @Before
    public void licensed() {
        PluginContexts.currentContext().setAvailable(true);
    }

    @AfterClass
    public static void unlicensed() {
        // Returns the shared context to its starting state, unavailable, for whatever runs later
        // in the same JVM.
        PluginContexts.currentContext().setAvailable(false);
    }

    private static String message(String key) {
        // Toolkit.i18nText falls back to the key itself, so an unknown suffix yields the full key
        // string rather than an exception.
        return Toolkit.i18nText("Plugin.Function.ImagProcess_" + key);
    }

    private static Object call(String name, Object... args) throws Exception {
        // Same lookup the host performs: scan the definitions for the name, load the named class
        // by reflection, create a fresh instance through its public no-argument constructor and
        // run it. Because args is varargs, a caller passing an Object[] hands that array over as
        // the whole argument list.
        for (FunctionDef def : new ImageProcessFunction().getFunctionDefs()) {
            if (def.getName().equals(name)) {
                return ((AbstractFunction) Class.forName(def.getClassName()).newInstance()).run(args);
            }
        }
        // Fails the test instead of returning null, so a misspelt function name cannot pass as a
        // null result.
        throw new AssertionError("no function " + name);
    }

    private static BufferedImage image(String name, Object... args) throws Exception {
        Object result = call(name, args);
        // The failure message is the result's text, which shows the error value and message when a
        // function returns a string instead of an image.
        assertTrue(String.valueOf(result), result instanceof BufferedImage);
        return (BufferedImage) result;
    }

    /** 40 x 30, opaque: red rises to the right, green downwards, blue stays 90. */
    private static BufferedImage gradient() {
        // TYPE_4BYTE_ABGR keeps an alpha channel, so tests can check whether functions preserve or
        // change alpha.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_4BYTE_ABGR);
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 40; x++) {
                // Red is 6x (0 to 234), green 8y (0 to 232), blue 90, so no channel starts at 255;
                // pixel (10, 5) is 0xFF3C285A.
                img.setRGB(x, y, 0xFF000000 | (x * 6) << 16 | (y * 8) << 8 | 90);
            }
        }
        return img;
    }

    /** 40 x 30, opaque: black left of x = 20, white from it. */
    private static BufferedImage halves() {
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_4BYTE_ABGR);
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 40; x++) {
                // The only edge lies between columns 19 and 20, giving filters one sharp boundary
                // with flat areas on both sides.
                img.setRGB(x, y, x < 20 ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return img;
    }

    /**
     * A uniform colour makes the expected output easy to state, as in the glow and sparkle checks.
     */
    private static BufferedImage filled(int w, int h, int argb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, argb);
            }
        }
        return img;
    }

    private String png(BufferedImage img) throws Exception {
        // Functions that read paths get this file's path; the file sits in the rule's folder and
        // is removed with it.
        File file = File.createTempFile("image", ".png", folder.getRoot());
        ImageIO.write(img, "png", file);
        return file.getPath();
    }

    /** alpha, red, green, blue */
    private static int[] argb(BufferedImage img, int x, int y) {
        int p = img.getRGB(x, y);
        // The unsigned shift keeps alpha in 0 to 255 instead of sign-extending it; 0xFF3C285A
        // gives {255, 60, 40, 90}.
        return new int[]{p >>> 24, p >> 16 & 255, p >> 8 & 255, p & 255};
    }

    private interface PixelCheck {
        void check(int[] in, int[] out);
    }

    private static void eachPixel(BufferedImage in, BufferedImage out, PixelCheck check) {
        // Sizes are asserted first so the loop over the input can never read outside the output.
        assertEquals(in.getWidth(), out.getWidth());
        assertEquals(in.getHeight(), out.getHeight());
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                check.check(argb(in, x, y), argb(out, x, y));
            }
        }
    }

    private interface Channel {
        double map(int v);
    }

    /** Each colour channel of out is f of the same channel of in, within two steps; alpha stays. */
    private static void eachChannel(BufferedImage in, BufferedImage out, Channel f) {
        eachPixel(in, out, (i, o) -> {
            assertEquals(i[0], o[0]);
            for (int c = 1; c < 4; c++) {
                // The expected value is clamped to 0 to 255 as the output bytes are, and two steps
                // of slack absorb rounding; contrast 2 on v = 20 gives -87.5, so 0 is expected.
                assertEquals(Math.max(0, Math.min(255, f.map(i[c]))), o[c], 2.0);
            }
        });
    }

    // ---- the jobs ----

    @Test
    public void functionGroupListsThirtyFunctionsThatRun() throws Exception {
        ImageProcessFunction container = new ImageProcessFunction();
        // The group name is compared literally, so changing the text shown for the group breaks
        // this.
        assertEquals("图像处理函数", container.getGroupName());
        FunctionDef[] defs = container.getFunctionDefs();
        assertEquals(30, defs.length);
        Set<String> names = new HashSet<>();
        for (FunctionDef def : defs) {
            // HashSet.add returns false for a name already seen, so a duplicate definition fails
            // here.
            assertTrue(names.add(def.getName()));
            // newInstance needs a public no-argument constructor, and each class's simple name
            // must equal its function name.
            Object function = Class.forName(def.getClassName()).newInstance();
            assertEquals(def.getName(), function.getClass().getSimpleName());
            assertTrue(function instanceof AbstractFunction);
        }
    }

    @Test
    public void localeFinderPointsAtTheBundle() throws Exception {
        Properties bundle = new Properties();
        // Reads the bundle straight from the class path as UTF-8, independent of how Toolkit
        // resolves it; the slash-separated base name from find() works directly as a resource
        // path.
        bundle.load(new InputStreamReader(getClass().getResourceAsStream("/" + new MyLocaleFinder().find() + ".properties"), StandardCharsets.UTF_8));
        for (String key : MESSAGE_KEYS) {
            String text = bundle.getProperty("Plugin.Function.ImagProcess_" + key);
            assertTrue(key, text != null && !text.isEmpty());
            // Equality with Toolkit's text shows the registered finder points at this same bundle.
            assertEquals(text, message(key));
        }
    }

    @Test
    public void fromTextDrawsBlackTextCentredAcross() throws Exception {
        BufferedImage img = image("FRImageFromText", "Hello", 20, 100, 60);
        assertEquals(100, img.getWidth());
        assertEquals(60, img.getHeight());
        int left = 100, right = -1;
        for (int y = 0; y < 60; y++) {
            for (int x = 0; x < 100; x++) {
                int[] p = argb(img, x, y);
                // Only pixels with some alpha count as drawn; the background is expected fully
                // transparent, as the corner check confirms.
                if (p[0] > 0) {
                    assertEquals(0, p[1] + p[2] + p[3]);
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        assertTrue("nothing drawn", right >= 0);
        assertEquals(0, argb(img, 0, 0)[0]);
        // Left margin must equal right margin within 3 pixels; text spanning columns 30 to 69
        // gives 30 and 99 - 69 = 30.
        assertEquals(left, 99 - right, 3);
    }

    @Test
    public void contrastAndBrightnessChange() throws Exception {
        BufferedImage in = gradient();
        // Contrast 1 with brightness 0.5 is expected to halve each channel, so blue 90 becomes 45.
        eachChannel(in, image("FRImageContrast", in, 1, 0.5), v -> v * 0.5);
        // Contrast 2 with brightness 1 doubles the distance from mid-grey: v = 100 gives 72.5 and
        // v = 200 gives 272.5, clamped to 255.
        eachChannel(in, image("FRImageContrast", in, 2, 1), v -> (v / 255.0 - 0.5) * 2 * 255 + 127.5);
    }

    @Test
    public void adjustRgbScalesEachChannel() throws Exception {
        BufferedImage in = gradient();
        // Factors 1, 0 and 2 keep red, clear green and double blue, so the flat blue of 90 becomes
        // 180 everywhere.
        eachPixel(in, image("FRImageAdjustRGB", in, 1, 0, 2), (i, o) -> {
            assertEquals(i[1], o[1], 1);
            assertEquals(0, o[2]);
            assertEquals(Math.min(255, 2 * i[3]), o[3], 1);
        });
    }

    @Test
    public void diffusionDitherKeepsTheGivenLevels() throws Exception {
        Set<Integer> values = new HashSet<>();
        // Two levels with both flags set must leave every colour channel at 0 or 255, and the set
        // comparison requires both values to occur.
        eachPixel(gradient(), image("FRImageDiffusionDither", gradient(), 2, true, true), (i, o) -> {
            for (int c = 1; c < 4; c++) {
                values.add(o[c]);
            }
        });
        assertEquals(new HashSet<>(Arrays.asList(0, 255)), values);
    }

    @Test
    public void exposureChanges() throws Exception {
        BufferedImage in = gradient();
        // v = 255 maps to about 220.5, and v = 0 stays 0.
        eachChannel(in, image("FRImageExposure", in, 2), v -> 255 * (1 - Math.exp(-2 * v / 255.0)));
    }

    @Test
    public void sizeFitsTheBoxOrFillsIt() throws Exception {
        String path = png(gradient());
        // Keeping the ratio, 40 by 30 fits a 20 by 20 box as 20 by 15; without it the image is
        // stretched to the full box.
        BufferedImage kept = image("FRImageSize", path, 20, 20, true);
        assertEquals(20, kept.getWidth());
        assertEquals(15, kept.getHeight());
        BufferedImage stretched = image("FRImageSize", path, 20, 20, false);
        assertEquals(20, stretched.getWidth());
        assertEquals(20, stretched.getHeight());
    }

    @Test
    public void waterMarkLaysTheSecondImageAtXY() throws Exception {
        BufferedImage in = gradient();
        // The mark is a 4 by 3 opaque red image at offset (5, 7) with opacity 1, so it must
        // replace pixels x 5 to 8, y 7 to 9 exactly and leave every other pixel unchanged.
        BufferedImage out = image("FRImageWaterMark", png(in), 5, 7, png(filled(4, 3, 0xFFFF0000)), 1);
        assertEquals(40, out.getWidth());
        assertEquals(30, out.getHeight());
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 40; x++) {
                boolean marked = x >= 5 && x < 9 && y >= 7 && y < 10;
                assertEquals(x + "," + y, marked ? 0xFFFF0000 : in.getRGB(x, y), out.getRGB(x, y));
            }
        }
    }

    @Test
    public void scaleRotateScalesThenTurns() throws Exception {
        // Scale 0.5 makes 40 by 30 into 20 by 15, and the 90 degree turn swaps that to 15 by 20.
        BufferedImage out = image("FRImageScaleRotate", gradient(), 0.5, 90);
        assertEquals(15, out.getWidth());
        assertEquals(20, out.getHeight());
        // turned clockwise: the bottom-left corner (green) comes to the top-left, the top-left (dark) to the top-right
        assertTrue(argb(out, 0, 0)[2] > 150);
        assertTrue(argb(out, 14, 0)[2] < 60);
    }

    @Test
    public void colorGainAppliesGainAndBias() throws Exception {
        // With bias 0.8, 1 / 0.8 - 2 = -0.75; mid value f = 0.5 becomes 0.5 / 0.625 = 0.8, about
        // 204.
        BufferedImage in = gradient();
        // gain 0.5 leaves values as they are; bias b maps f to f / ((1 / b - 2) * (1 - f) + 1)
        eachChannel(in, image("FRImageColorGain", in, 0.5, 0.8), v -> 255 * (v / 255.0) / (-0.75 * (1 - v / 255.0) + 1));
    }

    @Test
    public void gammaApplies() throws Exception {
        BufferedImage in = gradient();
        // Gamma 2 takes the square root of the normalized value: v = 64 becomes about 127.7.
        eachChannel(in, image("FRImageGamma", in, 2), v -> 255 * Math.sqrt(v / 255.0));
    }

    @Test
    public void grayScaleMakesRedGreenBlueEqual() throws Exception {
        BufferedImage out = image("FRImageGrayScale", gradient());
        eachPixel(gradient(), out, (i, o) -> {
            assertEquals(o[1], o[2]);
            assertEquals(o[1], o[3]);
        });
        // Bottom-right has the highest red and green in the gradient, so its grey must be lighter
        // than the top-left.
        assertTrue(argb(out, 39, 29)[1] > argb(out, 0, 0)[1]);
    }

    @Test
    public void colorInvertGivesTheComplement() throws Exception {
        BufferedImage in = gradient();
        // Passed as a path rather than an image, so the function reads it from the file.
        eachChannel(in, image("FRImageColorInvert", png(in)), v -> 255 - v);
    }

    @Test
    public void colorLevelMapsInputToOutputLevels() throws Exception {
        BufferedImage in = gradient();
        // Inputs between 0.2 and 0.8 of full scale are stretched to 0 to 255: v = 51 gives 0, v =
        // 127.5 stays 127.5, and v = 204 gives 255.
        eachChannel(in, image("FRImageColorLevel", in, 0.8, 1, 0.2, 0), v -> (v / 255.0 - 0.2) / 0.6 * 255);
    }

    @Test
    public void mixChannelMixesGreenIntoRed() throws Exception {
        // The six weights put green fully into red and leave green and blue as they were.
        eachPixel(gradient(), image("FRImageMixChannel", gradient(), 255, 255, 0, 0, 0, 0), (i, o) -> {
            assertEquals(i[2], o[1], 1);
            assertEquals(i[2], o[2]);
            assertEquals(i[3], o[3]);
        });
    }

    @Test
    public void posterizeReducesToTheGivenLevels() throws Exception {
        BufferedImage in = gradient();
        // Two levels split at 128: values below become 0, the rest 255.
        eachChannel(in, image("FRImagePosterize", in, 2), v -> v < 128 ? 0 : 255);
    }

    @Test
    public void reScaleMultipliesColourValues() throws Exception {
        BufferedImage in = gradient();
        // Blue 90 becomes 135, while red 234 gives 351 and is clamped to 255.
        eachChannel(in, image("FRImageReScale", in, 1.5), v -> v * 1.5);
    }

    @Test
    public void solarInvertsTheDarkHalf() throws Exception {
        BufferedImage in = gradient();
        // Expected |2v - 255|: v = 60 gives 135 and v = 200 gives 145.
        eachChannel(in, image("FRImageSolar", in), v -> Math.abs(2 * v - 255));
    }

    @Test
    public void transparencySetsAlpha() throws Exception {
        eachPixel(gradient(), image("FRImageTransparency", gradient(), 100), (i, o) -> {
            // Alpha becomes exactly 100 for every pixel while red stays within one step.
            assertEquals(100, o[0]);
            assertEquals(i[1], o[1], 1);
        });
    }

    @Test
    public void gaussianBlurSoftensTheEdge() throws Exception {
        BufferedImage out = image("FRImageGaussianBlur", halves(), 4);
        // Columns 18 to 21 straddle the edge and must be mixed; columns 2 and 37, far from it,
        // must keep pure black and white.
        for (int x : new int[]{18, 19, 20, 21}) {
            int red = argb(out, x, 15)[1];
            assertTrue(x + ": " + red, red > 10 && red < 245);
        }
        assertEquals(0, argb(out, 2, 15)[1]);
        assertEquals(255, argb(out, 37, 15)[1]);
    }

    @Test
    public void embossShadesTheEdgeInGrey() throws Exception {
        BufferedImage out = image("FRImageEmboss", halves(), 0, 1, 0.5, false);
        eachPixel(halves(), out, (i, o) -> {
            assertEquals(o[1], o[2]);
            assertEquals(o[1], o[3]);
        });
        // Flat areas on both sides give the same grey, while the edge column 20 gives a different
        // one.
        assertEquals(argb(out, 5, 15)[1], argb(out, 35, 15)[1]);
        assertNotEquals(argb(out, 5, 15)[1], argb(out, 20, 15)[1]);
    }

    @Test
    public void mosaicMakesBlocksOfOneColour() throws Exception {
        BufferedImage out = image("FRImageMosaic", gradient(), 5);
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 40; x++) {
                // x / 5 * 5 rounds down to the block start: pixel (13, 7) must equal pixel (10,
                // 5).
                assertEquals(x + "," + y, out.getRGB(x / 5 * 5, y / 5 * 5), out.getRGB(x, y));
            }
        }
        assertNotEquals(out.getRGB(0, 0), out.getRGB(5, 0));
    }

    @Test
    public void weaveRepeatsThreadsAndGaps() throws Exception {
        BufferedImage out = image("FRImageWeave", filled(40, 30, 0xFF808080), 8, 8, 2, 2);
        Set<Integer> colours = new HashSet<>();
        for (int y = 0; y < 10; y++) {
            for (int x = 0; x < 20; x++) {
                // Within the checked 20 by 10 area each pixel must repeat 20 pixels right and 20
                // down, and more than two colours must appear.
                assertEquals(out.getRGB(x, y), out.getRGB(x + 20, y + 20));
                colours.add(out.getRGB(x, y));
            }
        }
        assertTrue(colours.size() > 2);
    }

    @Test
    public void glowBrightens() throws Exception {
        // the blurred image, times four times the amount, is added: grey 64 with amount 0.25 gives 128
        BufferedImage in = filled(40, 30, 0xFF404040);
        // A flat fill is unchanged by the blur, so each channel is simply doubled, 64 to 128.
        eachChannel(in, image("FRImageGlow", in, 3, 0.25), v -> 2 * v);
    }

    @Test
    public void dissolveClearsPartOfThePixels() throws Exception {
        // A one-element array, because the lambda can only change state through an effectively
        // final reference.
        int[] cleared = {0};
        eachPixel(gradient(), image("FRImageDissolve", gradient(), 0.5, 0), (i, o) -> {
            // Every alpha must be fully clear or fully opaque, none in between.
            assertTrue(o[0] == 0 || o[0] == 255);
            cleared[0] += o[0] == 0 ? 1 : 0;
        });
        // Of the 1200 pixels, between 300 and 900 must be cleared, a wide band around half.
        assertTrue(String.valueOf(cleared[0]), cleared[0] > 300 && cleared[0] < 900);
    }

    @Test
    public void chromeTakesTheGivenColour() throws Exception {
        BufferedImage in = halves();
        BufferedImage red = image("FRImageChrome", in, 2, 1, 0.5, 1, "FF0000");
        BufferedImage blue = image("FRImageChrome", in, 2, 1, 0.5, 1, "0000FF");
        // Pixel (10, 15) lies in the black half; the given colour must dominate there, red over
        // blue in one result and blue over red in the other.
        int[] r = argb(red, 10, 15), b = argb(blue, 10, 15);
        assertTrue(r[1] + "/" + r[3], r[1] > r[3]);
        assertTrue(b[1] + "/" + b[3], b[3] > b[1]);
    }

    @Test
    public void flareShinesAroundTheRelativeCentre() throws Exception {
        BufferedImage out = image("FRImageFlare", filled(40, 30, 0xFF000000), 0.25, 0.5, 8, 1, 0.2, 1.6, 1.5, "FFFFFF");
        // the centre of the saturated pixels is at (0.25 * 40, 0.5 * 30)
        int count = 0, sumX = 0, sumY = 0;
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 40; x++) {
                // Counts saturated red pixels and sums their coordinates to find their centroid.
                if (argb(out, x, y)[1] == 255) {
                    count++;
                    sumX += x;
                    sumY += y;
                }
            }
        }
        assertTrue(count > 20);
        // The centroid must be within 2 pixels of (10, 15), and the far corner (39, 0) must stay
        // black.
        assertEquals(10, sumX / (double) count, 2);
        assertEquals(15, sumY / (double) count, 2);
        assertEquals(0, argb(out, 39, 0)[1]);
    }

    @Test
    public void oilKeepsTheDominantColours() throws Exception {
        BufferedImage in = halves();
        // A lone white pixel inside the black half; the result must replace it with the
        // surrounding black.
        in.setRGB(5, 5, 0xFFFFFFFF);
        BufferedImage out = image("FRImageOil", in, 256, 2);
        assertEquals(0xFF000000, out.getRGB(5, 5));
        // With only black and white in the input, every output red must stay 0 or 255.
        eachPixel(in, out, (i, o) -> assertTrue(o[1] == 0 || o[1] == 255));
    }

    @Test
    public void crystallizeDrawsEdgesInTheGivenColour() throws Exception {
        BufferedImage out = image("FRImageCrystallize", gradient(), 8, 0.2, 0.4, 1, "FF00FF");
        int edges = 0;
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 40; x++) {
                int[] p = argb(out, x, y);
                // The gradient's blue never exceeds 90, so a pixel passing these bounds can only
                // come from the magenta edge colour.
                edges += p[1] > 220 && p[2] < 30 && p[3] > 220 ? 1 : 0;
            }
        }
        assertTrue(String.valueOf(edges), edges > 20);
    }

    @Test
    public void stampIsBlackAndWhite() throws Exception {
        Set<Integer> colours = new HashSet<>();
        // Packs each pixel as getRGB would, so the set compares directly with the opaque black and
        // white constants; both must appear and nothing else.
        eachPixel(gradient(), image("FRImageStamp", gradient(), 2, 0, 0.5), (i, o) -> colours.add(o[0] << 24 | o[1] << 16 | o[2] << 8 | o[3]));
        assertEquals(new HashSet<>(Arrays.asList(0xFF000000, 0xFFFFFFFF)), colours);
    }

    @Test
    public void sparkleAddsRaysAtTheCentre() throws Exception {
        BufferedImage in = filled(40, 30, 0xFF282828);
        BufferedImage out = image("FRImageSparkle", in, 5, 25, 50);
        // No channel may get darker than the dark grey input of 40.
        eachPixel(in, out, (i, o) -> assertTrue(o[1] >= i[1]));
        // The centre (20, 15) must be bright and the corner (0, 0) stay fairly dark.
        assertTrue(argb(out, 20, 15)[1] > 200);
        assertTrue(argb(out, 0, 0)[1] < 100);
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void notLicensedAnswersBeforeTheArgumentsAreRead() throws Exception {
        // This change lasts only for this test because licensed() runs before the next one.
        PluginContexts.currentContext().setAvailable(false);
        // Proves the message resolves to bundle text, so the comparison below cannot pass merely
        // because both sides are the bare key.
        assertNotEquals("Plugin.Function.ImagProcess_AUTHOR_ERROR", message("AUTHOR_ERROR"));
        for (FunctionDef def : new ImageProcessFunction().getFunctionDefs()) {
            // No arguments are passed, so a function that checked them first would report an
            // argument count error instead of the licence message.
            assertEquals(def.getName(), message("AUTHOR_ERROR"), call(def.getName()));
        }
    }

    @Test
    public void wrongArgumentCountGivesTheErrorValueAndMessage() throws Exception {
        // Ten arguments; call receives this array as the whole argument list, and the expected
        // result concatenates the error value's text with the message.
        Object[] tooMany = {gradient(), 1, 1, 1, 1, 1, 1, 1, 1, 1};
        for (FunctionDef def : new ImageProcessFunction().getFunctionDefs()) {
            if (!def.getName().equals("FRImageFromText")) {
                assertEquals(def.getName(), Primitive.ERROR_VALUE + message("ArgsCountError"), call(def.getName(), tooMany));
            }
        }
    }

    @Test
    public void pathToNoImageGivesTheErrorValueOrFails() throws Exception {
        String missing = new File(folder.getRoot(), "none.png").getPath();
        // A missing file yields a returned value, error value then path then message, not an
        // exception.
        assertEquals(Primitive.ERROR_VALUE + missing + message("FileNotFind"), call("FRImageGrayScale", missing));
        String folderPath = folder.getRoot().getPath();
        try {
            // A folder exists but is no image; this case is expected to throw an Error whose
            // message is the path followed by the read-error text.
            call("FRImageGrayScale", folderPath);
            // fail throws an AssertionError, itself an Error, so it is caught below, where the
            // message comparison then fails the test.
            fail("a folder was read as an image");
        } catch (Error e) {
            assertEquals(folderPath + message("ReadImageError"), e.getMessage());
        }
    }

    @Test
    public void colourOfWrongLengthGivesTheErrorValue() throws Exception {
        BufferedImage in = gradient();
        // Three, seven and three hex digits: each colour string has a length the functions are
        // expected to reject.
        Object[] results = {
                call("FRImageChrome", in, 2, 1, 0.5, 1, "FFF"),
                call("FRImageFlare", in, 0.5, 0.5, 8, 1, 0.2, 1.6, 1.5, "FFFFFFF"),
                call("FRImageCrystallize", in, 8, 0.2, 0.4, 1, "F0F"),
        };
        for (Object result : results) {
            // toString is called on each result, so none may be null; each must start with the
            // error value's text and "Color Value".
            assertTrue(String.valueOf(result), result.toString().startsWith(Primitive.ERROR_VALUE + "Color Value"));
        }
    }

    @Test
    public void imageFromTextChainsIntoAnotherFunction() throws Exception {
        BufferedImage text = image("FRImageFromText", "Hello", 20, 100, 60);
        // The text image goes straight into another function as its image argument, as one formula
        // nesting another would.
        eachPixel(text, image("FRImageColorInvert", text), (i, o) -> {
            // Only drawn pixels, black before, are checked: inverted they must have red 255.
            if (i[0] > 0) {
                assertEquals(255, o[1]);
            }
        });
    }
}
