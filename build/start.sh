#!/usr/bin/env bash
# The start: builds, then runs the app from its launcher screen under Robolectric against the
# shop server replacement, taking typed commands (see README.md).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/start.classpath < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/start.classpath)" fst.sareee.start.Start
