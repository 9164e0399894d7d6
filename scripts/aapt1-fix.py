"""Rewrites an AAR's values XML, in place on a copy, into forms Debian's aapt1 (API 29) reads:
<id name="x"/> -> <item type="id" name="x"/>; an <attr name="android:x" format=".."/> loses its
format; an attr named twice in one declare-styleable keeps its first; a percent dimen becomes a
fraction item; <macro> is expanded where it is used; android:lStar (API 31) is dropped."""
import re
import sys

for path in sys.argv[1:]:
    with open(path, encoding="utf-8") as f:
        text = f.read()
    old = text
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+name="android:lStar"\s*/>', '', text)
    text = re.sub(r'<item\s+name="android:lStar">[^<]*</item>', '', text)
    text = re.sub(r'<dimen\s+name="([^"]+)">(-?[0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    macros = dict(re.findall(r'<macro\s+name="([^"]+)">([^<]*)</macro>', text))
    if macros:
        text = re.sub(r'\s*<macro\s+name="[^"]+">[^<]*</macro>', '', text)
        for name, value in macros.items():
            text = text.replace('@macro/' + name, value)

    def dedupe(match):
        seen = set()

        def keep(attr):
            name = attr.group(1)
            if name in seen:
                return ''
            seen.add(name)
            return attr.group(0)
        return re.sub(r'<attr\s+name="([^"]+)"[^>]*/>', keep, match.group(0))
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
    if text != old:
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)
