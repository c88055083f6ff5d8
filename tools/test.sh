#!/usr/bin/env bash
# Builds the app and runs all tests: installs Debian's aapt and framework-res where missing, then mvn test.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
log=$(mktemp)
rc=0
mvn -B test "$@" 2>&1 | tee "$log" || rc=$?
# A test JVM that Robolectric's native graphics abort ("Class not found: java/nio/FloatBuffer", a known race with
# Coil 3's loader threads) runs its classes once more, when every class that finished passed.
if [ $rc -ne 0 ] && grep -q "The forked VM terminated without properly saying goodbye" "$log" \
   && grep -Eq "^\[(INFO|ERROR)\] Tests run: [0-9]+, Failures: 0, Errors: 0, Skipped: [0-9]+$" "$log"; then
  crashed=$(sed -n '/Crashed tests:/,/^\[ERROR\] [a-z]*[^.]*Exception/p' "$log" | grep -o 'club\.miletor\.android\.[A-Za-z0-9_.]*Test' | sed 's/.*\.//' | sort -u | paste -sd, -)
  [ -n "$crashed" ] && { echo "Running again after a crashed test JVM: $crashed"; rc=0; mvn -B test "$@" -Dtest="$crashed" || rc=$?; }
fi
exit $rc
