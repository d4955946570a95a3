// A few calls of the com.elvivio.utilities library. Run from the project folder after the build:
//   jshell --class-path "target/ElvivioImaging.jar:target/lib/*" examples/utilities.jsh
import com.elvivio.utilities.*;
import com.elvivio.utilities.beans.lo.record.BookRecord;
import java.nio.file.*;

// password hash (SHA-1, URL-safe Base64) and a generated password
System.out.println("hash of 'secret': " + EncryptionUtils.encrypt("secret"));
System.out.println("generated password: " + EncryptionUtils.generatePassword());

// first and last name out of an LDAP distinguished name
DistinguishedNameDNParser dn = new DistinguishedNameDNParser("CN=Jane Doe,OU=Parts,DC=example,DC=com");
System.out.println("DN name: " + dn.getFirstName() + " / " + dn.getLastName());

// offline-expiry period to milliseconds and back
Long millis = ElvivioUtilities.convertOfflineAttributesToMillis(2, "weeks");
OfflineExpirationPeriodBean period = ElvivioUtilities.convertOfflineExpirationMillisToAttributes(millis);
System.out.println("2 weeks = " + millis + " ms = " + period.getOfflineExpirationValue() + " " + period.getOfflineExpirationUnit());

// a localized message with its token filled
System.out.println(MessageCodes.getMessageCodeValue("en_US", MessageCodes.UNSUPPORTED_FILE_EXT_FOUND, new String[] { "pcx2" }));

// a book record read from a .inf line and written back
System.out.println(BookRecord.constructBean("BOOK,B1,Tractor  parts,Manuals".split(",", -1)).toCsv());

// XOR-encode a file and decode it again with the same key (at least 140 key bytes)
byte[] key = new byte[140];
new java.util.Random(7).nextBytes(key);
XORFileUtil xor = new XORFileUtil(java.util.Base64.getEncoder().encodeToString(key));
Path plain = Files.writeString(Files.createTempFile("plain", ".txt"), "parts list");
java.io.File coded = xor.xor(plain.toFile(), new java.io.File(plain + ".x"));
System.out.println("XOR twice: " + Files.readString(xor.xor(coded, new java.io.File(plain + ".back")).toPath()));
/exit
