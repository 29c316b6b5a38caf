package app.chat.input.emoji;

import android.content.Context;
import android.text.Spannable;
import android.util.SparseIntArray;

import com.melvania.velrerex.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps emoji code points to drawable resources and turns emoji in text into EmojiSpan image spans.
 */
public final class EmojiDrawableMap {

    /**
     * Keys are full Unicode code points in decimal, e.g. 128512 is 0x1F600, drawn with
     * R.drawable.u1f600. The constructor arguments are only initial capacities.
     */
    public static final SparseIntArray drawableByCode = new SparseIntArray(1029);
    public static final SparseIntArray drawableByCodeAlt = new SparseIntArray(471);
    /**
     * The values matter only as non-zero markers. A lookup with default 0 means "not a modifier".
     */
    public static final SparseIntArray skinToneModifiers = new SparseIntArray(5);
    /**
     * Caches drawable ids that getIdentifier found by name. Only hits are stored, so a name with
     * no drawable is looked up again every time it appears. This is a shared static map without
     * synchronization.
     */
    public static Map<String, Integer> resolvedIds = new HashMap<String, Integer>();

    static {
        // These are the five skin-tone modifiers U+1F3FB to U+1F3FF (127995 to 127999).
        skinToneModifiers.put(127995, 1);
        skinToneModifiers.put(127996, 1);
        skinToneModifiers.put(127997, 1);
        skinToneModifiers.put(127998, 1);
        skinToneModifiers.put(127999, 1);

        // If a code point is put twice, the later put replaces the value.
        drawableByCode.put(127908, R.drawable.u1f3a4); // MICROPHONE
        drawableByCode.put(127922, R.drawable.u1f3b2); // GAME DIE
        drawableByCode.put(127925, R.drawable.u1f3b5); // MUSICAL NOTE
        drawableByCode.put(127936, R.drawable.u1f3c0); // BASKETBALL AND HOOP
        drawableByCode.put(127938, R.drawable.u1f3c2); // SNOWBOARDER
        drawableByCode.put(127969, R.drawable.u1f3e1); // HOUSE WITH GARDEN
        drawableByCode.put(126980, R.drawable.u1f004); // MAHJONG TILE RED DRAGON
        drawableByCode.put(128161, R.drawable.u1f4a1); // ELECTRIC LIGHT BULB
        drawableByCode.put(128162, R.drawable.u1f4a2); // ANGER SYMBOL
        drawableByCode.put(128163, R.drawable.u1f4a3); // BOMB
        drawableByCode.put(128164, R.drawable.u1f4a4); // SLEEPING SYMBOL
        drawableByCode.put(128166, R.drawable.u1f4a6); // SPLASHING SWEAT SYMBOL
        drawableByCode.put(128168, R.drawable.u1f4a8); // DASH SYMBOL
        drawableByCode.put(128169, R.drawable.u1f4a9); // PILE OF POO
        drawableByCode.put(128170, R.drawable.u1f4aa); // FLEXED BICEPS
        drawableByCode.put(128176, R.drawable.u1f4b0); // MONEY BAG
        drawableByCode.put(128218, R.drawable.u1f4da); // BOOKS
        drawableByCode.put(128222, R.drawable.u1f4de); // TELEPHONE RECEIVER
        drawableByCode.put(128226, R.drawable.u1f4e2); // PUBLIC ADDRESS LOUDSPEAKER
        drawableByCode.put(128683, R.drawable.u1f6ab); // NO ENTRY SIGN
        drawableByCode.put(128690, R.drawable.u1f6b2); // BICYCLE
        drawableByCode.put(128703, R.drawable.u1f6bf); // SHOWER

        drawableByCode.put(127759, R.drawable.u1f30f); // EARTH GLOBE ASIA-AUSTRALIA
        drawableByCode.put(127803, R.drawable.u1f33b); // SUNFLOWER
        drawableByCode.put(127834, R.drawable.u1f35a); // COOKED RICE
        drawableByCode.put(127851, R.drawable.u1f36b); // CHOCOLATE BAR
        drawableByCode.put(127867, R.drawable.u1f37b); // CLINKING BEER MUGS
        drawableByCode.put(128074, R.drawable.u1f44a); // FISTED HAND SIGN
        drawableByCode.put(128076, R.drawable.u1f44c); // OK HAND SIGN
        drawableByCode.put(128077, R.drawable.u1f44d); // THUMBS UP SIGN
        drawableByCode.put(128078, R.drawable.u1f44e); // THUMBS DOWN SIGN
        drawableByCode.put(128079, R.drawable.u1f44f); // CLAPPING HANDS SIGN
        drawableByCode.put(128106, R.drawable.u1f46a); // FAMILY
        drawableByCode.put(128107, R.drawable.u1f46b); // MAN AND WOMAN HOLDING HANDS
        drawableByCode.put(128111, R.drawable.u1f46f); // WOMAN WITH BUNNY EARS
        drawableByCode.put(128123, R.drawable.u1f47b); // GHOST
        drawableByCode.put(128124, R.drawable.u1f47c); // BABY ANGEL
        drawableByCode.put(128125, R.drawable.u1f47d); // EXTRATERRESTRIAL ALIEN
        drawableByCode.put(128127, R.drawable.u1f47f); // IMP
        drawableByCode.put(128138, R.drawable.u1f48a); // PILL
        drawableByCode.put(128139, R.drawable.u1f48b); // KISS MARK
        drawableByCode.put(128141, R.drawable.u1f48d); // RING
        drawableByCode.put(128299, R.drawable.u1f52b); // PISTOL
        drawableByCode.put(128522, R.drawable.u1f60a); // SMILING FACE WITH SMILING EYES
        drawableByCode.put(128523, R.drawable.u1f60b); // FACE SAVOURING DELICIOUS FOOD
        drawableByCode.put(128524, R.drawable.u1f60c); // RELIEVED FACE
        drawableByCode.put(128525, R.drawable.u1f60d); // SMILING FACE WITH HEART-SHAPED EYES
        drawableByCode.put(128526, R.drawable.u1f60e); // SMILING FACE WITH SUNGLASSES
        drawableByCode.put(128527, R.drawable.u1f60f); // SMIRKING FACE
        drawableByCode.put(128538, R.drawable.u1f61a); // KISSING FACE WITH CLOSED EYES
        drawableByCode.put(128540, R.drawable.u1f61c); // FACE WITH STUCK-OUT TONGUE AND WINKING EYE
        drawableByCode.put(128541, R.drawable.u1f61d); // FACE WITH STUCK-OUT TONGUE AND TIGHTLY-CLOSED EYES
        drawableByCode.put(128542, R.drawable.u1f61e); // DISAPPOINTED FACE
        drawableByCode.put(128543, R.drawable.u1f61f); // WORRIED FACE
        drawableByCode.put(128554, R.drawable.u1f62a); // SLEEPY FACE
        drawableByCode.put(128555, R.drawable.u1f62b); // TIRED FACE
        drawableByCode.put(128556, R.drawable.u1f62c); // GRIMACING FACE
        drawableByCode.put(128557, R.drawable.u1f62d); // LOUDLY CRYING FACE
        drawableByCode.put(128558, R.drawable.u1f62e); // FACE WITH OPEN MOUTH
        drawableByCode.put(128559, R.drawable.u1f62f); // HUSHED FACE
        drawableByCode.put(128586, R.drawable.u1f64a); // SPEAK-NO-EVIL MONKEY
        drawableByCode.put(128591, R.drawable.u1f64f); // PERSON WITH FOLDED HANDS

        drawableByCode.put(127769, R.drawable.u1f319); // CRESCENT MOON
        drawableByCode.put(127794, R.drawable.u1f332); // EVERGREEN TREE
        drawableByCode.put(127801, R.drawable.u1f339); // ROSE
        drawableByCode.put(127817, R.drawable.u1f349); // WATERMELON
        drawableByCode.put(127830, R.drawable.u1f356); // MEAT ON BONE
        drawableByCode.put(127846, R.drawable.u1f366); // SOFT ICE CREAM
        drawableByCode.put(127848, R.drawable.u1f368); // ICE CREAM
        drawableByCode.put(127863, R.drawable.u1f377); // WINE GLASS
        drawableByCode.put(127873, R.drawable.u1f381); // WRAPPED PRESENT
        drawableByCode.put(127874, R.drawable.u1f382); // BIRTHDAY CAKE
        drawableByCode.put(127876, R.drawable.u1f384); // CHRISTMAS TREE
        drawableByCode.put(127881, R.drawable.u1f389); // PARTY POPPER
        drawableByCode.put(127875, R.drawable.u1f383); // JACK-O-LANTERN
        drawableByCode.put(128018, R.drawable.u1f412); // MONKEY
        drawableByCode.put(128052, R.drawable.u1f434); // HORSE FACE
        drawableByCode.put(128054, R.drawable.u1f436); // DOG FACE
        drawableByCode.put(128055, R.drawable.u1f437); // PIG FACE
        drawableByCode.put(128064, R.drawable.u1f440); // EYES
        drawableByCode.put(128068, R.drawable.u1f444); // MOUTH

        drawableByCode.put(128081, R.drawable.u1f451); // CROWN
        drawableByCode.put(128128, R.drawable.u1f480); // SKULL
        drawableByCode.put(128132, R.drawable.u1f484); // LIPSTICK
        drawableByCode.put(128133, R.drawable.u1f485); // NAIL POLISH
        drawableByCode.put(128148, R.drawable.u1f494); // BROKEN HEART
        drawableByCode.put(128262, R.drawable.u1f506); // HIGH BRIGHTNESS SYMBOL
        drawableByCode.put(128293, R.drawable.u1f525); // FIRE
        drawableByCode.put(128342, R.drawable.u1f556); // CLOCK FACE SEVEN OCLOCK
        drawableByCode.put(128512, R.drawable.u1f600); // GRINNING FACE
        drawableByCode.put(128513, R.drawable.u1f601); // GRINNING FACE WITH SMILING EYES
        drawableByCode.put(128514, R.drawable.u1f602); // FACE WITH TEARS OF JOY
        drawableByCode.put(128515, R.drawable.u1f603); // SMILING FACE WITH OPEN MOUTH
        drawableByCode.put(128516, R.drawable.u1f604); // SMILING FACE WITH OPEN MOUTH AND SMILING EYES
        drawableByCode.put(128517, R.drawable.u1f605); // SMILING FACE WITH OPEN MOUTH AND COLD SWEAT
        drawableByCode.put(128518, R.drawable.u1f606); // SMILING FACE WITH OPEN MOUTH AND TIGHTLY-CLOSED EYES
        drawableByCode.put(128519, R.drawable.u1f607); // SMILING FACE WITH HALO
        drawableByCode.put(128520, R.drawable.u1f608); // SMILING FACE WITH HORNS
        drawableByCode.put(128521, R.drawable.u1f609); // WINKING FACE
        drawableByCode.put(128528, R.drawable.u1f610); // NEUTRAL FACE
        drawableByCode.put(128529, R.drawable.u1f611); // EXPRESSIONLESS FACE
        drawableByCode.put(128530, R.drawable.u1f612); // UNAMUSED FACE
        drawableByCode.put(128531, R.drawable.u1f613); // FACE WITH COLD SWEAT
        drawableByCode.put(128532, R.drawable.u1f614); // PENSIVE FACE
        drawableByCode.put(128533, R.drawable.u1f615); // CONFUSED FACE
        drawableByCode.put(128534, R.drawable.u1f616); // CONFOUNDED FACE
        drawableByCode.put(128536, R.drawable.u1f618); // FACE THROWING A KISS
        drawableByCode.put(128545, R.drawable.u1f621); // POUTING FACE
        drawableByCode.put(128546, R.drawable.u1f622); // CRYING FACE
        drawableByCode.put(128547, R.drawable.u1f623); // PERSEVERING FACE
        drawableByCode.put(128548, R.drawable.u1f624); // FACE WITH LOOK OF TRIUMPH
        drawableByCode.put(128549, R.drawable.u1f625); // DISAPPOINTED BUT RELIEVED FACE
        drawableByCode.put(128551, R.drawable.u1f627); // ANGUISHED FACE
        drawableByCode.put(128552, R.drawable.u1f628); // FEARFUL FACE
        drawableByCode.put(128553, R.drawable.u1f629); // WEARY FACE
        drawableByCode.put(128560, R.drawable.u1f630); // FACE WITH OPEN MOUTH AND COLD SWEAT
        drawableByCode.put(128561, R.drawable.u1f631); // FACE SCREAMING IN FEAR
        drawableByCode.put(128562, R.drawable.u1f632); // ASTONISHED FACE
        drawableByCode.put(128563, R.drawable.u1f633); // FLUSHED FACE
        drawableByCode.put(128564, R.drawable.u1f634); // SLEEPING FACE
        drawableByCode.put(128565, R.drawable.u1f635); // DIZZY FACE
        drawableByCode.put(128566, R.drawable.u1f636); // FACE WITHOUT MOUTH
        drawableByCode.put(128567, R.drawable.u1f637); // FACE WITH MEDICAL MASK
        drawableByCode.put(128581, R.drawable.u1f645); // FACE WITH NO GOOD GESTURE
        drawableByCode.put(128583, R.drawable.u1f647); // PERSON BOWING DEEPLY
        drawableByCode.put(128584, R.drawable.u1f648); // SEE-NO-EVIL MONKEY
        drawableByCode.put(128585, R.drawable.u1f649); // HEAR-NO-EVIL MONKEY
        drawableByCode.put(128640, R.drawable.u1f680); // ROCKET

        // Code points below 0x10000 fit in one char. They are still looked up by code point.
        drawableByCode.put(11088, R.drawable.u2b50);   // WHITE MEDIUM STAR
        drawableByCode.put(9200, R.drawable.u23f0);    // ALARM CLOCK
        drawableByCode.put(9203, R.drawable.u23f3);    // HOURGLASS WITH FLOWING SAND
        drawableByCode.put(9889, R.drawable.u26a1);    // HIGH VOLTAGE SIGN
        drawableByCode.put(9917, R.drawable.u26bd);    // SOCCER BALL
        drawableByCode.put(9924, R.drawable.u26c4);    // SNOWMAN WITHOUT SNOW
        drawableByCode.put(9925, R.drawable.u26c5);    // SUN BEHIND CLOUD
        drawableByCode.put(9757, R.drawable.u261d);    // WHITE UP POINTING INDEX
        drawableByCode.put(9786, R.drawable.u263a);    // WHITE SMILING FACE
        drawableByCode.put(9994, R.drawable.u270a);    // RAISED FIST
        drawableByCode.put(9995, R.drawable.u270b);    // RAISED HAND
        drawableByCode.put(9996, R.drawable.u270c);    // VICTORY HAND
        drawableByCode.put(9999, R.drawable.u270f);    // PENCIL
        drawableByCode.put(9728, R.drawable.u2600);    // BLACK SUN WITH RAYS
        drawableByCode.put(9729, R.drawable.u2601);    // CLOUD
        drawableByCode.put(9748, R.drawable.u2614);    // UMBRELLA WITH RAIN DROPS
        drawableByCode.put(9749, R.drawable.u2615);    // HOT BEVERAGE
        drawableByCode.put(10052, R.drawable.u2744);   // SNOWFLAKE
        drawableByCode.put(10084, R.drawable.u2764);   // HEAVY BLACK HEART
    }

    /**
     * Replaces every EmojiSpan in str with fresh spans for the emoji it now contains, at the given
     * size, alignment and line height. Spans are set in place, and the text itself is never
     * changed.
     */
    public static void addEmojiSpans(Context context, Spannable str, int size, int align, int lineHeight) {
        int length = str.length();

        // Old spans are removed first so that repeated calls on the same text do not stack spans
        // on one character.
        EmojiSpan[] spans = str.getSpans(0, length, EmojiSpan.class);
        for (int j = 0; j < spans.length; j++) {
            str.removeSpan(spans[j]);
        }

        // i advances by c1, which is always at least 1, so the loop ends. A surrogate pair is
        // consumed as one unit.
        for (int i = 0; i < length; ) {
            char c = str.charAt(i);

            int resource = 0;
            // True only for a single char in 0xE000 to 0xEFFF. Such chars are tried in
            // drawableByCodeAlt before any code point is decoded.
            if ((c >> 12) == 0xE) {
                resource = EmojiDrawableMap.drawableByCodeAlt.get(c);
            }

            // This is the number of chars the span covers. It stays 1 when the alt table matched,
            // and then no skin-tone modifier is joined.
            int c1 = 1;
            if (resource == 0) {
                // Decodes a surrogate pair into one code point. An unpaired surrogate comes back
                // as is, with a charCount of 1.
                int codePoint = Character.codePointAt(str, i);
                c1 = Character.charCount(codePoint);

                // Skips ASCII and Latin-1, so plain text costs no table lookup. SparseIntArray.get
                // returns 0 for an absent key.
                if (codePoint > 0xFF) {
                    resource = EmojiDrawableMap.drawableByCode.get(codePoint);
                }

                // Looks ahead only when at least one char follows the current code point.
                if (i + c1 < length) {
                    int codePoint2 = Character.codePointAt(str, i + c1);
                    // variation selectors (0xFE0F) and keycaps (0x20E3) are left outside the span
                    if (codePoint2 != 0xFE0F && codePoint2 != 0x20E3
                            && EmojiDrawableMap.skinToneModifiers.get(codePoint2, 0) > 0) {
                        int size2 = Character.charCount(codePoint2);
                        int id = 0;
                        // For example, 0x1F44D followed by 0x1F3FB gives "emoji_1f44d_1f3fb".
                        // toHexString yields lowercase with no leading zeros.
                        String name = "emoji_" + Integer.toHexString(codePoint) + "_" + Integer.toHexString(codePoint2);
                        if (EmojiDrawableMap.resolvedIds.containsKey(name)) {
                            id = EmojiDrawableMap.resolvedIds.get(name);
                        } else {
                            // getIdentifier returns 0 when no drawable has that name. The base
                            // code point's resource is then used, if any, and the modifier is
                            // handled by the next iteration on its own.
                            id = context.getResources().getIdentifier(name, "drawable", context.getApplicationContext().getPackageName());
                            if (id != 0) {
                                EmojiDrawableMap.resolvedIds.put(name, id);
                            }
                        }
                        // A named pair drawable wins over the base entry. The span then grows to
                        // cover both code points, so the modifier gets no span of its own.
                        if (id != 0) {
                            resource = id;
                            c1 += size2;
                        }
                    }
                }
            }

            // Only positive ids get a span. 0 means nothing matched, and the chars stay plain
            // text.
            if (resource > 0) {
                // EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the emoji out of its
                // span.
                str.setSpan(new EmojiSpan(context, resource, size, align, lineHeight), i, i + c1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += c1;
        }
    }
}
