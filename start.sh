#!/usr/bin/env bash
# Starts the program (TestRunner) against the stand-ins: the authentication server stand-in on
# 127.0.0.1:1824 (HTTPS, as TestRunner's settings ask), the simulated reader (product 0x9ca9), and
# one swipe given to it once the server has had the reader's keep-alive. Ctrl-C stops it.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/cp.txt
CP="target/classes:$(cat target/cp.txt)"
PASS=standin
if [ ! -f target/standin.p12 ]; then
  keytool -genkeypair -alias standin -keyalg RSA -dname CN=127.0.0.1 -ext san=ip:127.0.0.1 -validity 30 \
    -storetype PKCS12 -keystore target/standin.p12 -storepass $PASS -keypass $PASS >/dev/null 2>&1
fi
rm -f target/swipe target/server.log
java -cp "$CP" -Dauthserver.keystore=target/standin.p12 -Dauthserver.storepass=$PASS authserver.AuthenticationServer 1824 \
  | tee target/server.log &
trap 'kill $(jobs -p) 2>/dev/null' EXIT
# the card holder swipes once the reader is known to the server
( until grep -q iamhere target/server.log 2>/dev/null; do sleep 1; done; printf '%s' "${SWIPE:-;4711000012345678=2512?}" > target/swipe ) &
java --add-exports java.xml/com.sun.org.apache.xerces.internal.dom=ALL-UNNAMED \
  --add-exports java.xml/com.sun.org.apache.xerces.internal.xni=ALL-UNNAMED -cp "$CP" -Dxcp.server=127.0.0.1 -Djniusb.reader=0x9ca9 -Djniusb.swipe=target/swipe \
  -Djavax.net.ssl.trustStore=target/standin.p12 -Djavax.net.ssl.trustStorePassword=$PASS \
  com.jaldetra.xcpprovider.TestRunner
