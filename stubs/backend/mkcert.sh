#!/bin/sh
# Stand-in for the real hosts' TLS certificates: makes one self-signed key pair whose SubjectAltNames list
# every name in stubs/backend/hosts (plus ip 127.0.0.1), and a truststore holding only that certificate.
# Usage: sh stubs/backend/mkcert.sh <dir> [password]   -> <dir>/server.p12, <dir>/server.crt, <dir>/truststore.p12
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
DIR=${1:?usage: mkcert.sh <dir> [password]}
PASS=${2:-changeit}
mkdir -p "$DIR"
rm -f "$DIR/server.p12" "$DIR/server.crt" "$DIR/truststore.p12"
SAN=$(awk '!/^#/ && NF >= 2 { for (i = 2; i <= NF; i++) printf "dns:%s,", $i }' "$HERE/hosts")ip:127.0.0.1
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub-backend" \
  -ext "SAN=$SAN" -storetype PKCS12 -keystore "$DIR/server.p12" -storepass "$PASS" -keypass "$PASS" 2>/dev/null
keytool -exportcert -rfc -alias backend -keystore "$DIR/server.p12" -storepass "$PASS" -file "$DIR/server.crt" 2>/dev/null
keytool -importcert -noprompt -alias backend -file "$DIR/server.crt" -storetype PKCS12 \
  -keystore "$DIR/truststore.p12" -storepass "$PASS" >/dev/null 2>&1
echo "made $DIR/server.p12 and $DIR/truststore.p12 (password $PASS)"
