#!/usr/bin/env bash
# Compiles the whole tree, the files in pending-sources.txt included, and prints every error:
# first Kotlin's (Maven's kotlin compile over everything, in target/all), then Java's (javac over
# every Java file, against the Kotlin classes that compiled: the whole tree's or else the build's).
cd "$(dirname "$0")/.."
mvn -q -DskipTests compile >/dev/null 2>&1 || echo "note: the build itself does not compile (mvn compile)"
echo "== Kotlin"
mvn -q -B -Pall -Dmaven.main.skip=true dependency:build-classpath -DincludeScope=compile \
  -Dmdep.outputFile=target/all/classpath.txt compile 2>&1 | grep -E '^\[ERROR\] .*: \([0-9]+, [0-9]+\) ' \
  | sed 's|target/all/staged/||'
echo "== Java"
find src/main/java stubs target/all/generated-sources/r -name '*.java' 2>/dev/null > target/all/java-files.txt
rm -rf target/all/java-classes
javac --release 11 -processorpath "$(tr : "\n" < target/all/classpath.txt | grep lombok)" -nowarn -encoding UTF-8 -Xmaxerrs 1000000 \
  -cp "$(cat target/all/classpath.txt):target/all/aar-classes/main:target/all/classes:target/classes" \
  -d target/all/java-classes @target/all/java-files.txt 2>&1
