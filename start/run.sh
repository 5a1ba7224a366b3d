#!/usr/bin/env bash
# Starts the program under Robolectric (see README, section Start):
#   start/run.sh <activity class> [key=value extras...]
#   start/run.sh --package <ReactPackage class>[,...] [<JS module>.<method> '<JSON arguments>' | tap:<text> | ...]
# Prints the screen's views (class, id, text) and saves a PNG (target/screen.png, or -Dstart.png=... in MAVEN_ARGS).
cd "$(dirname "$0")/.." || exit 1
mkdir -p target && printf '%s\0' "$@" > target/start.args
exec mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=true \
  -Dstart.argsFile="$PWD/target/start.args" ${MAVEN_ARGS:-}
