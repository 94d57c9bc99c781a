#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml so that aapt gives every resource that res/ defines
the number the committed R.java holds. Run after adding or removing resources: python3 tools/pin-resources.py"""
import os, re, glob

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
res = os.path.join(root, "src/main/res")
rjava = open(os.path.join(root, "src/main/java/com/torsarex/aiqianbang/R.java"), encoding="utf-8").read()

numbers = {}
for block in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", rjava, re.S):
    if block.group(1) != "styleable":
        for name, value in re.findall(r"int (\w+) = (\d+);", block.group(2)):
            numbers[(block.group(1), name)] = int(value)

defined = set()
xml_names = {}  # style names keep their dots in XML, R.java has underscores
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "attr": "attr",
              "array": "array", "string-array": "array", "integer-array": "array", "integer": "integer", "bool": "bool"}
for path in glob.glob(os.path.join(res, "*", "*")):
    folder, name = path.split(os.sep)[-2:]
    kind = folder.split("-")[0]
    if kind == "values":
        if name in ("public.xml", "ids.xml"):
            continue
        text = open(path, encoding="utf-8").read()
        for tag, attrs in re.findall(r"<([\w-]+)\s([^>]*?)/?>", text):
            m = re.search(r'\bname="([^"]+)"', attrs)
            if m and tag in VALUE_TAGS and not m.group(1).startswith("android:"):
                key = (VALUE_TAGS[tag], m.group(1).replace(".", "_"))
                defined.add(key)
                xml_names[key] = m.group(1)
            elif m and tag == "item" and 'type="id"' in attrs:
                defined.add(("id", m.group(1)))
    else:
        defined.add((kind, name.split(".")[0]))

# ids: every id that a layout or menu declares, or that the code names, and R.java holds
ids = set()
for path in glob.glob(os.path.join(res, "*", "*.xml")):
    ids |= set(re.findall(r"@\+id/(\w+)", open(path, encoding="utf-8").read()))
for dirpath, _, files in os.walk(os.path.join(root, "src/main/java")):
    for f in files:
        if f.endswith(".java") and f != "R.java":
            ids |= set(re.findall(r"\bR\.id\.(\w+)", open(os.path.join(dirpath, f), encoding="utf-8").read()))
ids = sorted(i for i in ids if ("id", i) in numbers)
with open(os.path.join(res, "values/ids.xml"), "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    out.writelines('    <item type="id" name="%s" />\n' % i for i in ids)
    out.write("</resources>\n")
defined |= {("id", i) for i in ids}

with open(os.path.join(res, "values/public.xml"), "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in sorted(defined, key=lambda k: numbers.get(k, 0)):
        if (kind, name) not in numbers:
            print("not in R.java:", kind, name)
            continue
        out.write('    <public type="%s" name="%s" id="0x%08x" />\n'
                  % (kind, xml_names.get((kind, name), name), numbers[(kind, name)]))
    out.write("</resources>\n")
