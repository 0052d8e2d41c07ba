// Stand-in for the app's server: its own small data (a few made-up items per module, real characters
// with their pinyin and tones), the pinyin splitting its replies need, and the files its config URLs
// name (pinyin audio zip, mp3s, textbook page images, web pages), all built from the server's address.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class AppData {
    /** grade character pinyin: pysz questions, sztpy syllables and pyxxl pairs (8 a pyxxl level). */
    static final String CHARS = """
        1 山 shān
        1 水 shuǐ
        1 火 huǒ
        1 木 mù
        1 天 tiān
        1 地 dì
        1 人 rén
        1 口 kǒu
        2 花 huā
        2 草 cǎo
        2 鸟 niǎo
        2 鱼 yú
        2 马 mǎ
        2 牛 niú
        2 羊 yáng
        2 猫 māo
        """;
    /** grade word syllables: pyscy questions and txpy items. */
    static final String WORDS = """
        1 大山 dà shān
        1 小鸟 xiǎo niǎo
        1 白云 bái yún
        1 花朵 huā duǒ
        2 学校 xué xiào
        2 老师 lǎo shī
        2 苹果 píng guǒ
        2 春天 chūn tiān
        """;
    /** all_data group and its letters; "zm=key" names the audio file, an empty key means no sound. */
    static final String ALL_DATA = """
        shengmu b p m f d t n l
        yunmu a o e i u ü
        zhengti zhi chi shi ri
        zimu a b c d v=
        sd_danyunmu ā á ǎ à ō ó ǒ ò
        sd_fuyunmu āi ái ǎi ài
        sd_biyunmu ān án ǎn àn
        sd_zhengti zhī zhí zhǐ zhì
        sd_shengdiao ˉ=1 ˊ=2 ˇ=3 ˋ=4
        """;
    /** kbpd lesson: title|subtitle|syllables. */
    static final String KBPD = """
        a o e|单韵母|ā á ǎ à ō ó ǒ ò ē é ě è
        b p m f|声母|bā pō mǎ fó
        ai ei ui|复韵母|āi éi guì
        """;
    /** kbdd page: name|syllables, touch areas laid out two a row on a 600x840 page. */
    static final String KBDD = """
        p1|ā ō ē ī ū ǖ
        p2|bā pō mǎ fó dé tè
        """;
    /** character table page: grade|textbook page|unit|title|characters. */
    static final String PAGES = """
        1|4|第一单元|识字1 一二三|一 二 三
        1|6|第一单元|识字2 十土王|十 土 王
        2|8|第二单元|识字1 口日田|口 日 田
        2|10|第二单元|识字2 中工山|中 工 山
        """;
    /** character pinyin radical-strokes;strokes as x y points in the 1024 box, y pointing up. */
    static final String STROKES = """
        一 yī -;150 420 870 420
        二 èr -;300 600 720 600;150 250 870 250
        三 sān -;250 700 770 700;300 430 720 430;150 150 870 150
        十 shí -;150 450 870 450;510 800 510 50
        土 tǔ 0,1,2;250 500 770 500;510 800 510 150;150 150 870 150
        王 wáng 0,1,2,3;230 750 790 750;270 450 750 450;510 750 510 130;150 130 870 130
        口 kǒu 0,1,2;250 650 250 150;250 650 770 650 770 150;250 150 770 150
        日 rì 0,1,2,3;280 750 280 80;280 750 740 750 740 80;280 420 740 420;280 80 740 80
        田 tián 0,1,4;230 700 230 120;230 700 790 700 790 120;230 410 790 410;510 700 510 120;230 120 790 120
        中 zhōng 0,1,2;250 620 250 330;250 620 770 620 770 330;250 330 770 330;510 820 510 20
        工 gōng 0,1,2;250 700 770 700;510 700 510 150;150 150 870 150
        山 shān 0,1,2;510 800 510 150;220 550 220 150 800 150;800 550 800 150
        """;
    static final String GRADES = "一年级上册 一年级下册 二年级上册 二年级下册 三年级上册 三年级下册 四年级上册 四年级下册 五年级上册 五年级下册 六年级上册 六年级下册";
    static final String PAGE_TITLES = "help=帮助 jubao=举报 vip=会员 yhxy=用户协议 yszc=隐私政策 vipxy=会员协议 grow=成长 share=分享";

    static final String TONED = "āáǎàōóǒòēéěèīíǐìūúǔùǖǘǚǜ", PLAIN = "aoeiuü";
    static final String[] INITIALS = {"zh", "ch", "sh", "b", "p", "m", "f", "d", "t", "n", "l", "g", "k", "h", "j", "q", "x", "r", "z", "c", "s", "y", "w"};
    static final List<String> LETTERS = List.of("abcdefghijklmnopqrstuwxyz".split(""));
    static final byte[] MP3 = mp3();

    final String base;
    /** Files by path under the base URL. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, Object> allData = new LinkedHashMap<>();
    final List<Object> pysz = new ArrayList<>(), pyscy = new ArrayList<>(), pyxxl = new ArrayList<>(),
            txpy = new ArrayList<>(), kbpd = new ArrayList<>(), kbdd = new ArrayList<>(), gradeList = new ArrayList<>();
    /** Book pages by grade, in index order. */
    final Map<Integer, List<Map<String, Object>>> pages = new LinkedHashMap<>();
    /** Initials and finals of the syllables in the data, the wrong keys of the sztpy keyboard. */
    final List<String> parts;
    final int maxGrade;

    AppData(String base) {
        this.base = base;
        Map<String, byte[]> zip = new LinkedHashMap<>();
        for (String[] w : rows(ALL_DATA, " ")) {
            List<Object> list = new ArrayList<>();
            for (int i = 1; i < w.length; i++) {
                int eq = w[i].indexOf('=');
                String zm = eq < 0 ? w[i] : w[i].substring(0, eq), k = eq < 0 ? key(zm) : w[i].substring(eq + 1);
                String url = k.isEmpty() ? "" : "/" + w[0] + "/" + k + ".mp3";
                if (!k.isEmpty()) zip.put(url.substring(1), MP3);
                list.add(m("zm", zm, "zhi", k, "url", url));
            }
            allData.put(w[0], list);
        }
        files.put("py_file/py.zip", zip(zip));

        TreeSet<String> partSet = new TreeSet<>();
        int top = 0;
        List<String[]> chars = rows(CHARS, " ");
        for (String[] c : chars) {
            List<String[]> same = chars.stream().filter(o -> o[0].equals(c[0])).toList();
            int i = same.indexOf(c);
            List<String> wrong = new ArrayList<>();
            for (int j = 1; j <= 3; j++) wrong.add(same.get((i + j) % same.size())[1]);
            pysz.add(m("name", c[2], "answer", c[1], "error_answer", wrong, "grade", c[0], "sort", i + 1, "type", "pysz"));
            pyxxl.add(m("g", Integer.parseInt(c[0]), "zi", c[1], "py", c[2]));
            Collections.addAll(partSet, split(plain(c[2])));
            top = Math.max(top, Integer.parseInt(c[0]));
        }
        maxGrade = top;
        List<String[]> words = rows(WORDS, " ");
        for (String[] w : words) {
            List<String[]> same = words.stream().filter(o -> o[0].equals(w[0])).toList();
            int i = same.indexOf(w);
            String py = w[2] + " " + w[3];
            // The tiles are the answer's characters mixed with those of the next word.
            List<String> tiles = new ArrayList<>(List.of((w[1] + same.get((i + 1) % same.size())[1]).split("")));
            pyscy.add(m("name", py, "answer", w[1], "error_answer", tiles, "grade", w[0], "sort", i + 1, "type", "pyscy"));
            // Each initial is shown ("1"), each final is left to fill in ("0").
            StringBuilder s = new StringBuilder();
            for (String syl : py.split(" ")) {
                int n = split(plain(syl))[0].length();
                s.append(s.length() > 0 ? " " : "").append("1".repeat(n)).append("0".repeat(syl.length() - n));
                Collections.addAll(partSet, split(plain(syl)));
            }
            txpy.add(m("id", txpy.size() + 1, "g", Integer.parseInt(w[0]), "c", w[1], "p", py, "s", s.toString()));
        }
        partSet.remove("");
        parts = new ArrayList<>(partSet);

        for (String[] l : rows(KBPD, "\\|")) {
            List<Object> items = new ArrayList<>();
            for (String syl : l[2].split(" ")) {
                audio("kbpy/", key(syl));
                items.add(m("n", syl, "k", key(syl)));
            }
            kbpd.add(m("title", l[0], "subtitle", l[1], "list", items));
        }
        int[] colours = {0xFFF3D6, 0xDDEEFF, 0xE4F7E0};
        for (String[] l : rows(KBDD, "\\|")) {
            List<Object> touchs = new ArrayList<>();
            String[] syls = l[1].split(" ");
            for (int i = 0; i < syls.length; i++) {
                audio("kbpy/", key(syls[i]));
                touchs.add(m("n", syls[i], "k", key(syls[i]), "p", List.of(60 + i % 2 * 270, 120 + i / 2 * 160, 210, 110)));
            }
            files.put("kb_img/" + l[0] + ".png", png(600, 840, colours[kbdd.size() % colours.length]));
            kbdd.add(m("file_name", "kb_" + l[0] + ".png", "img_url", base + "kb_img/" + l[0] + ".png", "touchs", touchs));
        }

        Map<String, Map<String, Object>> glyphs = new LinkedHashMap<>();
        for (String[] s : rows(STROKES, ";")) {
            String[] head = s[0].split(" ");
            List<Integer> pp = new ArrayList<>();
            if (!head[2].equals("-")) for (String n : head[2].split(",")) pp.add(Integer.parseInt(n));
            List<String> bh = new ArrayList<>();
            for (int i = 1; i < s.length; i++) bh.add(strokePath(s[i]));
            glyphs.put(head[0], m("zi", head[0], "py", head[1], "bh", bh, "pp", pp));
        }
        for (String[] p : rows(PAGES, "\\|")) {
            List<Map<String, Object>> list = pages.computeIfAbsent(Integer.parseInt(p[0]), g -> new ArrayList<>());
            List<Object> szb = new ArrayList<>();
            for (String zi : p[4].split(" ")) szb.add(glyphs.get(zi));
            list.add(m("index", list.size(), "page", Integer.parseInt(p[1]), "title", p[3], "unit", p[2], "szb", szb));
        }
        String[] names = GRADES.split(" ");
        for (int g : pages.keySet()) gradeList.add(m("label", names[g - 1], "value", g));

        for (String t : PAGE_TITLES.split(" ")) {
            String[] kv = t.split("=");
            files.put("page/" + kv[0] + ".html", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + kv[1]
                    + "</title></head><body><h3>" + kv[1] + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        files.put("img/avatar.png", png(64, 64, 0x7AB8F5));
    }

    /** The config (get_version) for a device, every URL under this server's address. */
    Map<String, Object> version(String uid) {
        Map<String, Object> apiV = new LinkedHashMap<>();
        for (String k : "all_data kb_file kbdd kbpd py_file pyscy pysz txpy pyxxl szbpd_list szbpd_bh szbpd_pd".split(" ")) apiV.put(k, 1);
        String show = "show";
        return m("uid", uid, "api_v", apiV, "py_file_url", base + "py_file/py.zip",
                "sztpy", m("grade", maxGrade), "kbpy", m("root_url", base + "kbpy/"),
                "tab3", m("show_cj", show, "web_url", page("grow"), "show_web", "显示", "nav_name", "成长", "tab_visibility", show),
                "web", m("help", page("help"), "jubao", page("jubao"), "vip", page("vip")),
                "notice", m("tag", "n1", "one", "one", "title", "欢迎", "message", "每天学一点拼音，进步看得见。", "action", "open",
                        "url", page("help"), "acName", "", "btnText", "知道了", "btnClose", "yes", "close", "yes"),
                "share", m("qrcode", page("share"), "showxcx", show, "adsinit", "start", "adsp", "1", "lxkf", "客服邮箱：help@pinyin.example"),
                "privacy", m("yhxy", page("yhxy"), "yszc", page("yszc"), "vipxy", page("vipxy")),
                "vip", m("show", true, "btntext", "开通会员"),
                "ads", m("kp", show, "ad1", show, "ad2", show, "smb", show, "sztpy", show, "kbdd", show, "kbpd", show, "pysz", show, "pyxxl", show, "szbpd", show),
                "config", m("k", "pinyin-cache-key-0123456789abcde", "i", "pinyin-cache-iv0"));
    }

    /** szbpd_list: the grade's pages as table-of-contents rows. */
    List<Object> mulu(int grade) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : pages.getOrDefault(grade, List.of()))
            list.add(m("index", p.get("index"), "page", p.get("page"), "title", p.get("title"), "unit", p.get("unit"),
                    "size", ((List<?>) p.get("szb")).size(), "isHeader", false));
        return list;
    }

    /** szbpd_pd: a syllable spelled out (initial, toned final, whole syllable) with an mp3 for each part. */
    Map<String, Object> pd(String py) {
        String[] sf = split(plain(py));
        List<String> zms = new ArrayList<>(), urls = new ArrayList<>();
        if (!sf[0].isEmpty()) {
            String fin = mark(sf[1], tone(py));
            zms.add(sf[0]);
            urls.add(base + audio("pd/", sf[0]));
            zms.add(fin);
            urls.add(base + audio("pd/", key(fin)));
        }
        zms.add(py);
        urls.add(base + audio("pd/", key(py)));
        return m("zms", zms, "urls", urls);
    }

    /**
     * sztpy_one_data: the keyboard for a syllable. Levels 1 and 2 type the initial and the final, level 3
     * types letter by letter; levels 2 and 3 also ask for the tone (rightSd), and beiXuanArr gives each
     * final key its four toned forms. More wrong keys come in at each level.
     */
    Map<String, Object> sztpy(String py, int diff) {
        String plain = plain(py);
        int t = tone(py);
        List<String> data = new ArrayList<>(List.of(split(plain)));
        data.remove("");
        List<String> keys = new ArrayList<>(diff >= 3 ? List.of(plain.split("")) : data);
        List<String> pool = diff >= 3 ? LETTERS : parts;
        Random r = new Random(py.hashCode() * 31L + diff);
        int want = keys.size() + 2 * Math.max(1, Math.min(diff, 3));
        for (int guard = 0; keys.size() < want && guard < 200; guard++) {
            String k = pool.get(r.nextInt(pool.size()));
            if (!keys.contains(k)) keys.add(k);
        }
        Collections.shuffle(keys, r);
        List<Object> buttons = new ArrayList<>();
        Map<String, Object> toned = new LinkedHashMap<>();
        for (String k : keys) {
            buttons.add(m("zm", k, "st", 1));
            if (k.chars().anyMatch(c -> PLAIN.indexOf(c) >= 0)) toned.put(k, List.of(mark(k, 1), mark(k, 2), mark(k, 3), mark(k, 4)));
        }
        boolean withTone = diff > 1 && t > 0;
        return m("py", withTone ? py : plain, "rightSd", withTone ? t : null, "showBtnZm", buttons, "dataZm", data, "beiXuanArr", toned);
    }

    private String page(String name) {
        return base + "page/" + name + ".html";
    }

    /** Registers a placeholder mp3 at dir/name.mp3 and gives its path under the base URL. */
    private String audio(String dir, String name) {
        files.put(dir + name + ".mp3", MP3);
        return dir + name + ".mp3";
    }

    /** Tone 1-4 of a syllable, 0 when it carries no mark. */
    static int tone(String py) {
        for (char c : py.toCharArray()) if (TONED.indexOf(c) >= 0) return TONED.indexOf(c) % 4 + 1;
        return 0;
    }

    static String plain(String py) {
        StringBuilder b = new StringBuilder();
        for (char c : py.toCharArray()) b.append(TONED.indexOf(c) >= 0 ? PLAIN.charAt(TONED.indexOf(c) / 4) : c);
        return b.toString();
    }

    /** {initial, final} of a toneless syllable; the initial is "" for one like "ai". */
    static String[] split(String plain) {
        for (String s : INITIALS) if (plain.startsWith(s) && plain.length() > s.length()) return new String[]{s, plain.substring(s.length())};
        return new String[]{"", plain};
    }

    /** The tone mark goes on a, else o or e, else the second vowel of "iu"/"ui", else the only vowel. */
    static String mark(String fin, int tone) {
        int at = fin.indexOf('a');
        if (at < 0) at = fin.indexOf('o');
        if (at < 0) at = fin.indexOf('e');
        if (at < 0 && (fin.contains("iu") || fin.contains("ui"))) at = Math.max(fin.indexOf("iu"), fin.indexOf("ui")) + 1;
        for (int i = 0; at < 0 && i < fin.length(); i++) if (PLAIN.indexOf(fin.charAt(i)) >= 0) at = i;
        if (tone < 1 || at < 0) return fin;
        return fin.substring(0, at) + TONED.charAt(PLAIN.indexOf(fin.charAt(at)) * 4 + tone - 1) + fin.substring(at + 1);
    }

    /** File name of a syllable: toneless, ü as v, tone digit appended ("lǜ" gives "lv4"). */
    static String key(String py) {
        int t = tone(py);
        return plain(py).replace('ü', 'v') + (t > 0 ? t : "");
    }

    /** A stroke as an SVG path: each leg of its polyline a bar 60 wide, overlapping at the corners. */
    static String strokePath(String points) {
        String[] n = points.split(" ");
        StringBuilder b = new StringBuilder();
        for (int i = 0; i + 3 < n.length; i += 2) {
            double x1 = Double.parseDouble(n[i]), y1 = Double.parseDouble(n[i + 1]), x2 = Double.parseDouble(n[i + 2]), y2 = Double.parseDouble(n[i + 3]);
            double len = Math.hypot(x2 - x1, y2 - y1), dx = (x2 - x1) / len * 30, dy = (y2 - y1) / len * 30;
            double[][] c = {{x1 - dx - dy, y1 - dy + dx}, {x2 + dx - dy, y2 + dy + dx}, {x2 + dx + dy, y2 + dy - dx}, {x1 - dx + dy, y1 - dy - dx}};
            for (int k = 0; k < 4; k++) b.append(k == 0 ? (b.length() > 0 ? " M" : "M") : " L").append(Math.round(c[k][0])).append(' ').append(Math.round(c[k][1]));
            b.append(" Z");
        }
        return b.toString();
    }

    /** One silent MPEG-1 Layer III frame (32 kbps, 32 kHz, mono): a placeholder sound. */
    static byte[] mp3() {
        byte[] f = new byte[144];
        f[0] = (byte) 0xFF;
        f[1] = (byte) 0xFB;
        f[2] = 0x18;
        f[3] = (byte) 0xC0;
        return f;
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw, new Deflater(9))) {
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) z.write(row);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static byte[] zip(Map<String, byte[]> entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                z.putNextEntry(new ZipEntry(e.getKey()));
                z.write(e.getValue());
                z.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static List<String[]> rows(String block, String sep) {
        List<String[]> rows = new ArrayList<>();
        for (String line : block.strip().split("\n")) rows.add(line.strip().split(sep));
        return rows;
    }

    /** An ordered JSON object from key, value pairs; null values are left out of the JSON. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
