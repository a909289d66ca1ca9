# Writes R.java for package `pkg` with the names of a library's R.txt (second file) and the values
# that aapt gave them in the merged resources (first file, the app's R.txt), as the Android build
# does for each library. A styleable index that the merged set lacks (X_android_attr, where aapt
# could not know the framework attribute) takes the index of X_attr.
# Usage: awk -v pkg=P -f r-java.awk merged/R.txt library/R.txt > P/R.java
FNR == NR {
  key = $2 " " $3
  value = $4
  for (i = 5; i <= NF; i++) value = value " " $i
  merged[key] = value
  next
}
{
  type = $2; name = $3; key = type " " name
  if (!(key in merged)) {
    alt = name; sub(/_android_/, "_", alt)
    if (type == "styleable" && (type " " alt) in merged) merged[key] = merged[type " " alt]
    else next
  }
  if (!(type in seen)) { seen[type] = 1; types[++ntypes] = type }
  value = merged[key]
  if ($1 == "int[]") { gsub(/[{}]/, "", value); body[type] = body[type] "    public static final int[] " name " = {" value "};\n" }
  else body[type] = body[type] "    public static final int " name " = " value ";\n"
}
END {
  print "package " pkg ";\n\npublic final class R {"
  for (i = 1; i <= ntypes; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
  print "}"
}
