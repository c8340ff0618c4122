#!/usr/bin/env bash
# Run by `mvn test`: builds target/app.ap_ from src/main/res with aapt, keeping the ids that R.java declares,
# and takes classes.jar out of the androidx.test:monitor AAR for the test class path.
# $1: the android-all jar aapt links against; $2: the androidx.test:monitor AAR.
set -e
rm -rf target/res && mkdir -p target/monitor && cp -r src/main/res target/res
awk '/class [a-z]+ \{/ { type = $5 }
  / int / { split($4, f, /[=;]/); name = f[1]; if (type == "style") gsub("_", ".", name)
    print "  <public type=\"" type "\" name=\"" name "\" id=\"" f[2] "\"/>" }
  BEGIN { print "<resources>" } END { print "</resources>" }' src/main/java/pl/solsaro/mobile/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/app.ap_
(cd target/monitor && jar xf "$2" classes.jar)
