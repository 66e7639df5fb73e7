/*
 * Loads keyword rules from a JSON thesaurus into a static list of groups and checks message text
 * against them. loadFile reads a file into one string, with lines joined without separators,
 * clears the groups, creates a latch and hands the text to loadThesaurus. loadThesaurus sorts keys
 * by action type into one group per type and publishes the new list. check may run on another
 * thread: while loading is unfinished it waits briefly on that latch, then asks each group in turn
 * for a verdict.
 */
package com.netease.nimlib.antispam;

import android.text.TextUtils;

import com.netease.nimlib.log.sdk.wrapper.NimLog;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 反垃圾规则检查核心
 */

public class AntiSpamChecker {

    /**
     * Reassigned as a whole and never changed in place, so a check that is iterating keeps the
     * list it started with; volatile makes each new list visible to other threads.
     */
    public static volatile List<ThesaurusGroup> groups = new ArrayList<>();
    /**
     * Created per load in loadFile and counted down only after a successful parse; an empty file
     * or bad JSON leaves it open and loaded false, so each later check waits the full 100 ms.
     */
    public static CountDownLatch loadLatch;
    public static long startTime;
    public static boolean loaded = false;

    public static void loadFile(File file) {
        loadLatch = new CountDownLatch(1);
        groups = new ArrayList<>();
        startTime = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        try {
            FileReader fr = new FileReader(file);
            BufferedReader bf = new BufferedReader(fr);
            String str;
// 按行读取字符串
            while ((str = bf.readLine()) != null) {
                sb.append(str);
            }
            bf.close();
            fr.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String thesaurus = sb.toString();
        if (TextUtils.isEmpty(thesaurus)) {
            return;
        }

        loadThesaurus(thesaurus);
    }

    public static void loadThesaurus(String json) {
        try {
            JSONObject j = new JSONObject(json);
            JSONArray array = j.optJSONArray("thesaurus");
            if (array == null) return;
            List<ThesaurusEntry.ThesaurusKey> replaceKeys = new ArrayList<>();
            List<ThesaurusEntry.ThesaurusKey> intelligentkeys = new ArrayList<>();
            List<ThesaurusEntry.ThesaurusKey> notPassKeys = new ArrayList<>();
            List<Integer> typeList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                ThesaurusEntry entry = new ThesaurusEntry(o, replaceKeys, intelligentkeys, notPassKeys);
                if (!typeList.contains(entry.getOperate())) {
                    typeList.add(entry.getOperate());
                }
            }
            // Starts from the current groups, so calling loadThesaurus again without loadFile
            // appends new groups after the existing ones.
            List<ThesaurusGroup> newGroups = new ArrayList<>(groups);
            // Groups follow the order in which entry-level operate values first appear, which is
            // the order check consults them; e.g. entries with operate 3, 1, 3 give typeList [3,
            // 1], so the not-pass group is checked first. A key list gets a group only if some
            // entry's own operate names that type.
            for (Integer type : typeList) {
                if (type == ThesaurusEntry.INTELLIGENT_REPLACE) {
                    ThesaurusGroup group = new ThesaurusGroup(type, replaceKeys);
                    newGroups.add(group);
                } else if (type == ThesaurusEntry.INTELLIGENT_FILTRATION) {
                    ThesaurusGroup group = new ThesaurusGroup(type, intelligentkeys);
                    newGroups.add(group);
                } else if (type == ThesaurusEntry.NOT_PASS) {
                    ThesaurusGroup group = new ThesaurusGroup(type, notPassKeys);
                    newGroups.add(group);
                }
            }
            groups = newGroups;
            loadLatch.countDown();
            loaded = true;
            NimLog.logAntiSpam("load thesaurus cost time = " + (System.currentTimeMillis() - startTime));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static LocalAntiSpamResult check(String content, String realContent) {
        // The wait is capped at 100 ms; if loading is still unfinished, the check runs against
        // whatever groups exist, possibly none.
        if (!loaded && loadLatch != null) {
            try {
                loadLatch.await(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The first group returning a non-null result decides; if none does, the result carries 0
        // and the content as given.
        for (ThesaurusGroup group : groups) {
            LocalAntiSpamResult result = group.check(content, realContent);
            if (result != null) {
                return result;
            }
        }
        return new LocalAntiSpamResult(0, content);
    }
}
