// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): in-memory store of downloaded packages, their emojis, image records
// and the tracked events waiting for upload.
package com.ixdetec.bqmmsdk.sdk;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.bean.ImageRecord;
import com.ixdetec.sop.api.models.open.forms.BQMMEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EmojiRepository {
    private static EmojiRepository instance;
    private final Map<String, EmojiPackage> packages = new LinkedHashMap<>();
    private final Map<String, Emoji> emojis = new LinkedHashMap<>();
    private final List<String> recentPackages = new ArrayList<>();
    private final List<ImageRecord> records = new ArrayList<>();
    private final List<BQMMEvent> events = new ArrayList<>();

    public static synchronized EmojiRepository getInstance() {
        if (instance == null) instance = new EmojiRepository();
        return instance;
    }

    public synchronized void addPackage(EmojiPackage p) {
        packages.put(p.getGuid(), p);
        recentPackages.remove(p.getGuid());
        recentPackages.add(0, p.getGuid());
    }

    public synchronized List<EmojiPackage> getAllEmojiPackages() {
        return new ArrayList<>(packages.values());
    }

    public synchronized void addEmoji(Emoji e) {
        emojis.put(e.getGuid(), e);
    }

    public synchronized void updateEmoji(Emoji e) {
        emojis.put(e.getGuid(), e);
    }

    /** Emojis of one package: the stored ones with that package id, else the package's own list. */
    public synchronized List<Emoji> getEmojisByGuid(String packageGuid) {
        List<Emoji> out = new ArrayList<>();
        for (Emoji e : emojis.values()) if (packageGuid != null && packageGuid.equals(e.getPackageId())) out.add(e);
        EmojiPackage p = packages.get(packageGuid);
        if (out.isEmpty() && p != null && p.getEmojis() != null) out.addAll(p.getEmojis());
        return out;
    }

    public List<Emoji> getPackageEmojis(String packageGuid) {
        return getEmojisByGuid(packageGuid);
    }

    public synchronized List<Emoji> getEmojisByUrl(String url) {
        List<Emoji> out = new ArrayList<>();
        for (Emoji e : emojis.values())
            if (url != null && (url.equals(e.getThumbail()) || url.equals(e.getMainImage()))) out.add(e);
        return out;
    }

    public synchronized void removeRecentPackage(String guid) {
        recentPackages.remove(guid);
    }

    /** Forgets a removed package and its emojis. */
    public synchronized void removePackageState(String guid) {
        EmojiPackage p = packages.remove(guid);
        if (p == null) return;
        for (Emoji e : getEmojisByGuid(guid)) emojis.remove(e.getGuid());
        if (p.getEmojis() != null) for (Emoji e : p.getEmojis()) emojis.remove(e.getGuid());
    }

    public synchronized List<ImageRecord> getRecordsByUrlHash(int hash) {
        List<ImageRecord> out = new ArrayList<>();
        for (ImageRecord r : records) if (r.getUrlHash() == hash) out.add(r);
        return out;
    }

    public synchronized void updateRecord(ImageRecord r) {
        if (!records.contains(r)) records.add(r);
    }

    public synchronized List<ImageRecord> getCachedRecords() {
        List<ImageRecord> out = new ArrayList<>();
        for (ImageRecord r : records) if ("CACHE".equals(r.getStance())) out.add(r);
        return out;
    }

    public synchronized void deleteRecords(List<ImageRecord> list) {
        records.removeAll(list);
    }

    public synchronized void addEvent(BQMMEvent e) {
        events.add(e);
    }

    public synchronized void addEvents(List list) {
        for (Object o : list) events.add((BQMMEvent) o);
    }

    public synchronized long getEventCount() {
        return events.size();
    }

    /** Takes up to max events out of the queue, oldest first. */
    public synchronized List<BQMMEvent> getEvents(int max) {
        List<BQMMEvent> out = new ArrayList<>(events.subList(0, Math.min(max, events.size())));
        events.subList(0, out.size()).clear();
        return out;
    }
}
