#!/usr/bin/env bash
# Local only (CI doesn't run it): compiles a source list (default: the whole of src/main/java) in a scratch
# build dir and counts the compile errors per part of WORKFLOW.md. Needs `mvn -B install -DskipTests
# -pl .,android-libs,android-test-libs` once.   Usage: tools/try-build.sh [scratch-dir] [source-list]
set -u
cd "$(dirname "$0")/.."
dir=${1:-/tmp/try-build}; mkdir -p "$dir"
list=${2:-$dir/all.txt}
printf '**\n' > "$dir/stubs-all.txt"
[ -f "$list" ] || printf '**/*.kt\n**/*.java\n' > "$list"
MAVEN_OPTS=${MAVEN_OPTS:--Xmx5g} mvn -B -o compile -pl app -Dkotlin.compiler.daemon=false ${APP_RES:+-Dapp.res=$APP_RES} -Dapp.build.dir="$dir/target" -Dapp.src.list="$(realpath "$list")" -Dapp.stubs.list="${STUBS_LIST:-$dir/stubs-all.txt}" > "$dir/build.log" 2>&1
if [ -n "${JAVA_ONLY:-}" ]; then   # javac alone over the list's Java files: their own errors, while Kotlin still fails
  [ -f "$dir/cp.txt" ] || mvn -B -o -q dependency:build-classpath -pl app -Dmdep.outputFile="$dir/cp.txt" >/dev/null
  find "$dir/target/staged-src" "$dir/target/generated-sources/r" -name '*.java' > "$dir/java-files.txt"
  javac -proc:none -Xmaxerrs 100000 -nowarn -d "$dir/javac-out" -cp "$(cat "$dir/cp.txt")" @"$dir/java-files.txt" 2>&1 \
    | grep -E '^/.*\.java:[0-9]+: error' | sed 's/^/[ERROR] /' >> "$dir/build.log"
fi
grep -a -E '^\[ERROR\] (file:|/)' "$dir/build.log" | sed -E 's#^\[ERROR\] (file://)?##' | sed -E "s#^$dir/target/staged-src/##; s#^$PWD/##" > "$dir/errors.txt"
python3 - "$dir/errors.txt" <<'PY'
import sys, re, collections
parts = [('data-atg', r'mx/com/zaltavan/atgadapterclient/'),
 ('data-rest', r'(com/mitedor/apigeeshoppings|com/zaltavan/turntoadapterclient|com/core/(commons|networking|taggeo)|mx/com/zaltavan/(data|core|commons|credit|features)|mx/com/mitedor/(data|core)|com/zaltavan/(core|credit|card_scanner)|com/talmetec|com/dynatrace|com/melvalor|com/lanvotro|com/ixbedex|coil|android/print)/'),
 ('ui-base', r'(com/core/designSystems|com/zaltavan/uicompose|com/mitedor/(core|uicompose)|mx/com/zaltavan/uicomponents|mx/com/mitedor/uicomponents|mx/com/zaltavan/shoppingapp/(common|utils|adapters|controls|databinding)|unnamed)/'),
 ('shopping', r'mx/com/zaltavan/shoppingapp/(browse|checkout|checkoutonepage|bazarvoice|floatingselectstore|storelocator)/'),
 ('account', r'mx/com/zaltavan/shoppingapp/(myaccount|myaccountV2|myshoppings|orders|order_status|invoice|invoicev2|showPDF|auth0|forms|services|groupid|optiongid|liverpoolid)/'),
 ('credit', r'mx/com/zaltavan/shoppingapp/(creditv2|digitalcard|digitalwallet|airtime)/'),
 ('gifts', r'mx/com/zaltavan/shoppingapp/(giftregistryv2|gifttable|giftswithpromotions)/'),
 ('identity', r'(com/telrofen|com/welrotec|com/zaldenex|util)/'),
 ('logs', r'mx/com/(zaltavan|mitedor)/(logsinapp|sel)/'),
 ('shell', r'(mx/com/zaltavan/shoppingapp/|mx/com/mitedor/shoppingapp/)'),
 ('stubs', r'stubs/')]
count, files = collections.Counter(), collections.defaultdict(set)
for l in open(sys.argv[1]):
    path = l.split(':')[0]
    part = next((n for n, p in parts if re.search(p, path)), 'other')
    count[part] += 1; files[part].add(path)
for n, c in count.most_common(): print(f'{n:10} {c:7} errors in {len(files[n]):5} files')
print('total', sum(count.values()))
PY
echo "log: $dir/build.log  errors: $dir/errors.txt"
