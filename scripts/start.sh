#!/usr/bin/env bash
# Starts the app as its users run it: the server stand-in (stubs/server) beside it, and the phone
# stand-in (stubs/host) that runs the real Application and the manifest's launcher activity under
# Robolectric. Commands come from standard input (see README); each prints what the screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/host-classpath.txt -Dmdep.includeScope=test </dev/null >&2
classpath=$(cat target/host-classpath.txt)
gson=$(tr ':' '\n' <<<"$classpath" | grep '/gson-')
java -cp "$gson" stubs/server/StubServer.java stubs/server/data.json </dev/null >&2 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
sleep 3
java --add-opens java.base/java.io=ALL-UNNAMED -Djdk.net.hosts.file=stubs/hosts -Drobolectric.usePreinstrumentedJars=false -Dfile.encoding=UTF-8 \
  -cp "target/test-classes:target/classes:$classpath" org.junit.runner.JUnitCore com.obvono.www.host.AppHost
