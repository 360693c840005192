#!/bin/sh
# Starts the stand-in for the app's server, Google's web APIs and Stripe (stubs/backend/Backend.java) on
# 127.0.0.1:443, making the certificate first if it is missing, and prints its ready line.
# Usage: sh stubs/backend/run.sh [--bg] [certdir]     (certdir defaults to target/backend)
#   foreground: runs until stopped (Ctrl-C); --bg: returns once ready, pid in <certdir>/backend.pid,
#   log in <certdir>/backend.log (stop it with: kill $(cat <certdir>/backend.pid)).
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
BG=0
if [ "$1" = "--bg" ]; then BG=1; shift; fi
CERT=${1:-$HERE/../../target/backend}
mkdir -p "$CERT"
CERT=$(cd "$CERT" && pwd)
[ -f "$CERT/server.p12" ] && [ -f "$CERT/truststore.p12" ] || sh "$HERE/mkcert.sh" "$CERT"
set -- java -XX:TieredStopAtLevel=1 -Djava.awt.headless=true "$HERE/Backend.java" --keystore "$CERT/server.p12" --pass changeit --port 443 --data "$HERE/data"
if [ $BG = 0 ]; then exec "$@"; fi
"$@" > "$CERT/backend.log" 2>&1 &
echo $! > "$CERT/backend.pid"
i=0
until grep -q "backend ready" "$CERT/backend.log" 2>/dev/null; do
  i=$((i + 1))
  if [ $i -gt 300 ] || ! kill -0 "$(cat "$CERT/backend.pid")" 2>/dev/null; then cat "$CERT/backend.log"; echo "backend did not start" >&2; exit 1; fi
  sleep 0.2
done
grep "backend ready" "$CERT/backend.log"
