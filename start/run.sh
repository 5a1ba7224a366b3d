#!/usr/bin/env bash
# Starts the program under Robolectric: start/run.sh <activity class> [key=value extras...]
# Prints the screen's views (class, id, text) and saves a PNG (target/screen.png, or -Dstart.png=... in MAVEN_ARGS).
cd "$(dirname "$0")/.." || exit 1
exec mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=true \
  -Dstart.args="$*" ${MAVEN_ARGS:-}
