/*
 * Checks the C text that AbstractFileGenerator makes: the include guard name from the arg.file
 * variable, #define lines behind a double-declaration guard, #undef lines, comment wrapping and
 * unsigned literals.
 */
package eb.tresos.xfrm.api.generator.output;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import dreisoft.tresos.generator.ng.api.ant.JavaGenContext;

import org.junit.jupiter.api.Test;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

class AbstractFileGeneratorTest {

    /**
     * Every defineMacro output starts with this block, which stops the C build with #error if the
     * macro is already defined.
     */
    private static final String GUARD = "#if (defined XF_ON) /* To prevent double declaration */\n#error XF_ON already defined\n#endif /* (defined XF_ON) */\n\n";

    private static String includeGuard(Map<String, String> variables) {
        // An empty anonymous subclass is enough to call getIncludeGuardName.
        return new AbstractFileGenerator() {
        }.getIncludeGuardName(new JavaGenContext(variables));
    }

    @Test
    void includeGuardIsTheFileNameOfArgFile() {
        // Only the file name counts, with either separator: ComXf_Cfg.h becomes COMXF_CFG_H;
        // without arg.file the result is null.
        assertEquals("COMXF_CFG_H", includeGuard(Map.of("arg.file", "output/include/ComXf_Cfg.h")));
        assertEquals("COMXF_CFG_H", includeGuard(Map.of("arg.file", "C:\\gen\\include\\ComXf_Cfg.h")));
        assertNull(includeGuard(Map.of()));
    }

    @Test
    void macroIsDefinedBehindTheDoubleDeclarationGuard() {
        // The last argument is the line ending; true and false become STD_ON and STD_OFF, a long
        // gets the U suffix, a string goes in as it is, and a comment becomes a brief line above.
        assertEquals(GUARD + "#define XF_ON   STD_ON\n", AbstractFileGenerator.defineMacro("XF_ON", true, "\n"));
        assertEquals(GUARD + "/** \\brief off */\n#define XF_ON   STD_OFF\n", AbstractFileGenerator.defineMacro("XF_ON", false, "off", "\n"));
        assertEquals(GUARD + "#define XF_ON   12U\n", AbstractFileGenerator.defineMacro("XF_ON", 12L, "\n"));
        assertEquals(GUARD + "/** \\brief size */\n#define XF_ON   12U\n", AbstractFileGenerator.defineMacro("XF_ON", 12L, "size", "\n"));
        assertEquals(GUARD + "#define XF_ON   (1U << 3)\n", AbstractFileGenerator.defineMacro("XF_ON", "(1U << 3)", "\n"));
        // #undef gets no guard.
        assertEquals("#undef XF_ON\r\n", AbstractFileGenerator.undefineMacro("XF_ON", "\r\n"));
    }

    @Test
    void longCommentIsWrappedBefore100Characters() {
        final String comment = IntStream.rangeClosed(1, 20).mapToObj(i -> String.format("word%02d", i)).collect(Collectors.joining(" "));
        // "/** \brief " and twelve words of 7 characters make 95 characters; the 13th word would reach 102
        final String expected = "/** \\brief word01 word02 word03 word04 word05 word06 word07 word08 word09 word10 word11 word12 \n"
                + "  *        word13 word14 word15 word16 word17 word18 word19 word20 */\n#define XF_ON   STD_ON\n";
        assertEquals(GUARD + expected, AbstractFileGenerator.defineMacro("XF_ON", true, comment, "\n"));
    }

    @Test
    void valuesAreUnsigned() {
        // 4294967295 keeps all its digits with a U suffix; 255 becomes upper-case hex with 0x and
        // U.
        assertEquals("4294967295U", AbstractFileGenerator.makeStringRepresentation(4294967295L));
        assertEquals("0xFFU", AbstractFileGenerator.makeHexStringRepresentation(255));
    }
}
