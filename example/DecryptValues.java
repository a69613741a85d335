/*
 * Decrypts the command-line arguments and prints each result on its own line.
 */
import com.solderia.servicenow.tool.DecryptionTool;

public class DecryptValues {

    public static void main(String[] args) {
        // One argument goes through decryptValue; none or several go through the batch method.
        final String[] values = args.length == 1
                ? new String[] { DecryptionTool.decryptValue(args[0]) }
                : DecryptionTool.decryptMultipleValues(args);
        for (String value : values) {
            System.out.println(value);
        }
    }
}
