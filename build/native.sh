#!/bin/bash
# Builds each stubs/native/<name>.c into lib<name>.so with gcc against the JDK's JNI headers,
# so that System.loadLibrary(<name>) finds it on the tests' java.library.path.
set -e
src="$1"; out="$2"
mkdir -p "$out"
jdk="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
for c in "$src"/*.c; do
  [ -e "$c" ] || continue
  name="$(basename "$c" .c)"
  so="$out/lib$name.so"
  if [ ! -e "$so" ] || [ "$c" -nt "$so" ]; then
    gcc -O2 -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$so" "$c" -lm
  fi
done
