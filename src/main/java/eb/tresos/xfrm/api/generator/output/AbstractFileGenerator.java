package eb.tresos.xfrm.api.generator.output;

import dreisoft.tresos.generator.ng.api.ant.JavaGenContext;

/**
 * AbstractFileGenerator
 *
 * <p>Provides utilities for generating formatted text content for C header and source
 * files.</p>
 */
public abstract class AbstractFileGenerator {

    /** Argument name for file argument */
    public static final String ARG_FILENAME = "arg.file";

    /** Suffix for values defined as unsigned */
    public static final String UNSIGNED_SUFFIX = "U";

    /** STD value for on */
    private static final String STD_ON = "STD_ON";

    /** STD value for off */
    private static final String STD_OFF = "STD_OFF";

    /**
     * Extracts the argument for the file argument (arg.file) and create
     * the include guard name from it.
     *
     * @param context the {@link JavaGenContext}
     * @return the include guard name extracted from the given arg.file
     */
    protected String getIncludeGuardName(JavaGenContext context) {
        String fileName = context.gen.getStringVariable(ARG_FILENAME, null);
        if (fileName == null) {
            return null;
        }
        // Use only the last path segment, split at '/' or '\'
        String[] parts = fileName.split("[/\\\\]");
        return parts[parts.length - 1].replace('.', '_').toUpperCase();
    }

    /**
     * Given a {@code boolean} will return a {@link String}. If the parameter is
     * true "STD_ON" will be returned; else "STD_OFF" will be returned.
     *
     * @param flag is a boolean. true will generate "STD_ON"; false will generate "STD_OFF"
     * @return either "STD_ON" or "STD_OFF" depending on the parameter
     */
    public static String makeStringRepresentation(boolean flag) {
        return flag ? STD_ON : STD_OFF;
    }

    /**
     * Create the Undefine directive for the given {@link String}
     *
     * @param macroName the name that shall be undefined
     * @param nl the line separator to be used
     * @return a {@link String} for undefining a variable or record
     */
    public static String undefineMacro(String macroName, String nl) {
        return "#undef " + macroName + nl;
    }

    /**
     * Define a potentially pre-existing macro definition without a comment<br>
     * e.g.
     * <pre>{@code #if (defined NAME) &newLine;
     *        #error NAME already defined &newLine;
     *        #endif (defined NAME) }</pre>
     *
     * @param macroName the name of the macro definition to be tested
     * @param macroValue the value the macro will be set to
     * @param nl the line separator to be used
     * @return Format the string, that contains the check for a macro definition,
     *     the definition and a separator.
     */
    public static String defineMacro(String macroName, boolean macroValue, String nl) {
        return defineMacro(macroName, macroValue, "", nl);
    }

    /**
     * Define a potentially pre-existing macro definition with a comment<br>
     * e.g.
     * <pre>{@code #if (defined NAME) &newLine;
     *        #error NAME already defined &newLine;
     *        #endif (defined NAME) }</pre>
     *
     * @param macroName the name of the macro definition to be tested
     * @param macroValue the value the macro will be set to
     * @param comment is the comment for the define directive.
     * @param nl the line separator to be used
     * @return Format the string, that contains the check for a macro definition,
     *     the definition and a separator.
     */
    public static String defineMacro(String macroName, boolean macroValue, String comment, String nl) {
        return defineMacro(macroName, makeStringRepresentation(macroValue), comment, nl);
    }

    /**
     * Define a potentially pre-existing macro definition without a comment<br>
     * e.g.
     * <pre>{@code #if (defined NAME) &newLine;
     *        #error NAME already defined &newLine;
     *        #endif (defined NAME) }</pre>
     *
     * @param macroName the name of the macro definition to be tested
     * @param macroValue the value the macro will be set to
     * @param nl the line separator to be used
     * @return Format the string, that contains the check for a macro definition,
     *     the definition and a separator.
     */
    public static String defineMacro(String macroName, long macroValue, String nl) {
        return defineMacro(macroName, macroValue, "", nl);
    }

    /**
     * Define a potentially pre-existing macro definition with a comment<br>
     * e.g.
     * <pre>{@code #if (defined NAME) &newLine;
     *        #error NAME already defined &newLine;
     *        #endif (defined NAME) }</pre>
     *
     * @param macroName the name of the macro definition to be tested
     * @param macroValue the value the macro will be set to; it will always be
     *              treated as unsigned and receive the suffix "U"
     * @param comment is the comment for the define directive.
     * @param nl the line separator to be used
     * @return Format the string, that contains the check for a macro definition,
     *     the definition and a separator.
     */
    public static String defineMacro(String macroName, long macroValue, String comment, String nl) {
        return defineMacro(macroName, makeStringRepresentation(macroValue), comment, nl);
    }

    /**
     * @param value the number that will be returned as string
     * @return the number as string with the "U" suffix
     */
    public static String makeStringRepresentation(long value) {
        return Long.toString(value).concat(UNSIGNED_SUFFIX);
    }

    /**
     * @param value the number that will be returned as hex string
     * @return the number as hex string with the "0x" prefix and "U" suffix
     */
    public static String makeHexStringRepresentation(long value) {
        return "0x".concat(Long.toHexString(value).toUpperCase()).concat(UNSIGNED_SUFFIX);
    }

    /**
     * Define a potentially pre-existing macro definition without a comment<br>
     * e.g.
     * <pre>{@code #if (defined NAME) &newLine;
     *        #error NAME already defined &newLine;
     *        #endif (defined NAME) }</pre>
     *
     * @param macroName the name of the macro definition to be tested
     * @param macroValue the value the macro will be set to
     * @param newLine the line separator to be used
     * @return Format the string, that contains the check for a macro definition,
     *     the definition and a separator.
     */
    public static String defineMacro(String macroName, String macroValue, String newLine) {
        return defineMacro(macroName, macroValue, "", newLine);
    }

    /**
     * Define a potentially pre-existing macro definition<br>
     * e.g.
     * <pre>{@code #if (defined NAME) &newLine;
     *        #error NAME already defined &newLine;
     *        #endif (defined NAME) }</pre>
     *
     * @param macroName the name of the macro definition to be tested
     * @param macroValue the value the macro will be set to
     * @param comment is the comment for the define directive.
     * @param newLine the line separator to be used
     * @return Format the string, that contains the check for a macro definition,
     *     the definition and a separator.
     */
    public static String defineMacro(String macroName, String macroValue, String comment, String newLine) {
        StringBuilder macro = new StringBuilder();
        macro.append(defineDoubleDeclarationProtection(macroName, newLine));
        macro.append(defineMacroWithoutDeclarationProtection(macroName, macroValue, comment, newLine));
        return macro.toString();
    }

    /**
     * Define the error directive that protects against double declaration of a
     * macro definition.<br>
     * e.g.
     * <pre>{@code #if (defined NAME) &newLine;
     *        #error NAME already defined &newLine;
     *        #endif (defined NAME) }</pre>
     *
     * @param macroName the name of the macro definition to be tested
     *
     * @param newLine the line separator to be used
     * @return Format the string, that contains the check for a macro definition
     *     and a separator.
     */
    public static String defineDoubleDeclarationProtection(String macroName, String newLine) {
        StringBuilder output = new StringBuilder();

        output.append("#if (defined " + macroName + ") /* To prevent double declaration */" + newLine);
        output.append("#error " + macroName + " already defined" + newLine);
        output.append("#endif /* (defined " + macroName + ") */" + newLine);
        output.append(newLine);

        return output.toString();
    }

    /**
     * Define a macro definition without double declaration protection.<br>
     *
     * @param macroName the name of the macro definition
     * @param macroValue the value the macro will be set to
     * @param comment is the comment for the define directive.
     * @param newLine the line separator to be used
     * @return Format the string, that contains the optional comment and the definition.
     */
    public static String defineMacroWithoutDeclarationProtection(String macroName,
                                                                 String macroValue,
                                                                 String comment,
                                                                 String newLine) {
        StringBuilder macro = new StringBuilder();
        if (!comment.isEmpty()) {
            // Insert the given comment as doxygen comment line
            String oneLineComment = "/** \\brief " + comment + " */" + newLine;
            macro.append(insertLineBreaks((oneLineComment), newLine));
        }
        // Describe the macro
        macro.append("#define " + macroName + "   " + macroValue + newLine);

        return macro.toString();
    }

    /**
     * Breaks a doxygen comment line into lines shorter than 100 characters,
     * starting each continuation line with a comment prefix.
     *
     * @param comment the comment that is usually longer than one line
     * @param nl the line break characters to use in the output
     *
     * @return new comment with line breaks inserted where needed
     */
    private static String insertLineBreaks(String comment, String nl) {
        int length = 0;
        int count = 0;
        int maxLength = 100;
        String space = " ";
        StringBuilder newComment = new StringBuilder();
        String prefix = "  *        "; // The prefix that is needed to replace the /** at
                                       // the beginning of original comment
        String[] splitResult = comment.split(space);

        for (String part : splitResult) {
            count++;
            if (count < splitResult.length) {
                // This is not the last word of the comment so add a space at the end
                part = part.concat(space); // To not add a space on the last word
            }

            length += part.length(); // Add the length of the word to the current length of
                                     // the line
            if (length < maxLength) {
                newComment.append(part);
            } else {
                newComment.append(nl);
                newComment.append(prefix);
                newComment.append(part);
                length = prefix.length() + part.length(); // Reset the line length to the
                                                          // prefix length + current word
            }
        }
        return newComment.toString();
    }
}
