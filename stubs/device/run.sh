#!/usr/bin/env bash
# Starts the app on the phone stand-in (stubs/device/device/Phone.kt). Steps come from the file
# given as the first argument, else from standard input; paths in them (pick, shot) are taken from
# the directory it is started in.
set -euo pipefail
root="$(cd "$(dirname "$0")/../.." && pwd)"
(cd "$root" && mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-cp.txt >&2)
# BitmapFactory.decodeFile closes its file through Robolectric's FileDescriptor interceptor, which needs java.io opened.
# The phone has no su binary: the app's root check runs `which su`, which this machine's PATH would find.
exec env PATH=/nonexistent "$(command -v java)" -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED ${1:+-Dsteps="$1"} \
  -cp "$root/target/test-classes:$root/target/classes:$(cat "$root/target/test-cp.txt")" device.Phone
