/*
 * Lazily loads the game's images for a MIDP (javax.microedition.lcdui) application and caches them
 * in public fields that other code reads directly. Most groups come from one packed .dat resource:
 * loadBytes reads the whole file into an array of a fixed expected size, and the group's loader
 * decodes each image from a hard-coded offset and length inside that array. Menu images, the mt
 * pair and the end image are read from separate PNG resources instead. Each loader returns at once
 * if its field is already non-null, so it can be called repeatedly, and every field stays null
 * until its loader runs.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class ImageBank {
    public Image[] bgImages;   //背景图像
    public Image[] iconImages;  //图标图像
    /**
     * Eleven slices of /img/hero.dat, set by loadHeroImages.
     */
    public Image[] heroImages;
    public Image[] stageBgImages; //场景背景图
    public Image[] ownerImages;
    /**
     * Loaded together with mt9Image by loadMtImages, which checks only this field, so if this
     * image loads and mt9Image fails, mt9Image stays null and is never retried.
     */
    public Image mtImage;
    public Image mt9Image;
    public Image[] cookSetImages;
    public Image[] numberImages; // 数字图像
    public Image[] mtNameImages;
    public Image[] giveImages; // 赠送图
    public Image[] feelImages; // 各种表达感情的图像
    public Image[] faceImages;
    public Image[] charmImages;
    public Image endImage; // 结束图像
    public Image[] menuImages;// 菜单图

    /**
     * Returns a new array of exactly size bytes, even when reading fails. A missing resource makes
     * getResourceAsStream return null, and the resulting NullPointerException is caught here like
     * any other error and only logged. Bytes not read stay zero, and callers decode their slices
     * from whatever the array holds.
     */
    private byte[] loadBytes(String path, int size) {
        byte[] dat = new byte[size];
        InputStream in = null;

        try {
            in = getClass().getResourceAsStream(path);
            int n = 0, k;
            while ((k = in.read(dat, n, size - n)) > 0) n += k;
            in.close();
            in = null;
        } catch (Exception ex) {
            System.out.println("image load err:" + ex);
        }

        return dat;
    }

    /**
     * Loads seven images from /menu/M0.PNG to /menu/M6.PNG. The array is assigned before loading,
     * so a failing file stops the loop there. The later slots stay null, and later calls do not
     * retry because the field is no longer null.
     */
    public void loadMenuImages() { // 菜单图像加载
        if (this.menuImages == null) {
            this.menuImages = new Image[7];

            try {
                for (int i = 0; i < this.menuImages.length; ++i) {
                    this.menuImages[i] = Image.createImage("/menu/M" + i + ".PNG");
                }
            } catch (Exception ex) {
                System.out.println("menu image load err:" + ex);
            }

        }
    }

    /**
     * Decodes 15 images from /img/bg.dat. Each slice starts where the previous one ends (0 + 419 =
     * 419, 419 + 421 = 840), and the last ends at 6467 + 237 = 6704, the size passed to loadBytes.
     * Offsets, lengths and size must therefore change together. As in every .dat loader here, the
     * array is assigned first, so a decode failure leaves the remaining slots null and later calls
     * skip loading.
     */
    public void loadBgImages() {// 背景图像加载
        if (this.bgImages == null) {
            this.bgImages = new Image[15];
            byte[] dat = this.loadBytes("/img/bg.dat", 6704);
            // Used only for the error log. Its value is 0 if image 0 or 1 fails, 1 for images
            // 2–10, 2 for 11–12, 3 for 13 and 4 for 14, so errCnt:2 means decoding stopped at
            // image 11 or 12.
            int progress = 0;

            try {
                this.bgImages[0] = Image.createImage(dat, 0, 419);
                this.bgImages[1] = Image.createImage(dat, 419, 421);
                progress = 1;
                this.bgImages[2] = Image.createImage(dat, 840, 443);
                this.bgImages[3] = Image.createImage(dat, 1283, 435);
                this.bgImages[4] = Image.createImage(dat, 1718, 1341);
                this.bgImages[5] = Image.createImage(dat, 3059, 351);
                this.bgImages[6] = Image.createImage(dat, 3410, 1234);
                this.bgImages[7] = Image.createImage(dat, 4644, 406);
                this.bgImages[8] = Image.createImage(dat, 5050, 234);
                this.bgImages[9] = Image.createImage(dat, 5284, 241);
                this.bgImages[10] = Image.createImage(dat, 5525, 285);
                progress = 2;
                this.bgImages[11] = Image.createImage(dat, 5810, 282);
                this.bgImages[12] = Image.createImage(dat, 6092, 197);
                progress = 3;
                this.bgImages[13] = Image.createImage(dat, 6289, 178);
                progress = 4;
                this.bgImages[14] = Image.createImage(dat, 6467, 237);
            } catch (Exception ex) {
                // dat.length is always 6704 here, because loadBytes allocates the requested size
                // whatever it manages to read.
                System.out.println("bg image create err:" + ex + ",errCnt:" + progress + "," + dat.length);
            }

        }
    }

    /**
     * Seven contiguous slices of /img/icon.dat; the last ends at 1321 + 187 = 1508, the buffer
     * size.
     */
    public void loadIconImages() { // 图标图像
        if (this.iconImages == null) {
            this.iconImages = new Image[7];
            byte[] dat = this.loadBytes("/img/icon.dat", 1508);

            try {
                this.iconImages[0] = Image.createImage(dat, 0, 266);
                this.iconImages[1] = Image.createImage(dat, 266, 288);
                this.iconImages[2] = Image.createImage(dat, 554, 199);
                this.iconImages[3] = Image.createImage(dat, 753, 231);
                this.iconImages[4] = Image.createImage(dat, 984, 148);
                this.iconImages[5] = Image.createImage(dat, 1132, 189);
                this.iconImages[6] = Image.createImage(dat, 1321, 187);
            } catch (Exception ex) {
                System.out.println("icon image load err:" + ex);
            }

        }
    }

    /**
     * Eleven contiguous slices of /img/hero.dat (0 + 481 = 481, 481 + 314 = 795, ...), ending at
     * 3241 + 171 = 3412, the buffer size.
     */
    public void loadHeroImages() {
        if (this.heroImages == null) {
            this.heroImages = new Image[11];
            byte[] dat = this.loadBytes("/img/hero.dat", 3412);

            try {
                this.heroImages[0] = Image.createImage(dat, 0, 481);
                this.heroImages[1] = Image.createImage(dat, 481, 314);
                this.heroImages[2] = Image.createImage(dat, 795, 503);
                this.heroImages[3] = Image.createImage(dat, 1298, 293);
                this.heroImages[4] = Image.createImage(dat, 1591, 245);
                this.heroImages[5] = Image.createImage(dat, 1836, 456);
                this.heroImages[6] = Image.createImage(dat, 2292, 308);
                this.heroImages[7] = Image.createImage(dat, 2600, 288);
                this.heroImages[8] = Image.createImage(dat, 2888, 182);
                this.heroImages[9] = Image.createImage(dat, 3070, 171);
                this.heroImages[10] = Image.createImage(dat, 3241, 171);
            } catch (Exception ex) {
                System.out.println("hero image load err" + ex);
            }

        }
    }

    /**
     * Three contiguous slices of /img/stbg.dat (700 + 568 = 1268, 1268 + 579 = 1847 = buffer
     * size). Unlike the other loaders, its log line leaves out the exception.
     */
    public void loadStageBgImages() {
        if (this.stageBgImages == null) {
            this.stageBgImages = new Image[3];
            byte[] dat = this.loadBytes("/img/stbg.dat", 1847);

            try {
                this.stageBgImages[0] = Image.createImage(dat, 0, 700);
                this.stageBgImages[1] = Image.createImage(dat, 700, 568);
                this.stageBgImages[2] = Image.createImage(dat, 1268, 579);
            } catch (Exception ex) {
                System.out.println("stbg err");
            }

        }
    }

    /**
     * Thirteen contiguous slices of /img/owner.dat, ending at 3565 + 261 = 3826, the buffer size.
     */
    public void loadOwnerImages() {
        if (this.ownerImages == null) {
            this.ownerImages = new Image[13];
            byte[] dat = this.loadBytes("/img/owner.dat", 3826);

            try {
                this.ownerImages[0] = Image.createImage(dat, 0, 452);
                this.ownerImages[1] = Image.createImage(dat, 452, 436);
                this.ownerImages[2] = Image.createImage(dat, 888, 264);
                this.ownerImages[3] = Image.createImage(dat, 1152, 226);
                this.ownerImages[4] = Image.createImage(dat, 1378, 186);
                this.ownerImages[5] = Image.createImage(dat, 1564, 186);
                this.ownerImages[6] = Image.createImage(dat, 1750, 435);
                this.ownerImages[7] = Image.createImage(dat, 2185, 440);
                this.ownerImages[8] = Image.createImage(dat, 2625, 310);
                this.ownerImages[9] = Image.createImage(dat, 2935, 265);
                this.ownerImages[10] = Image.createImage(dat, 3200, 181);
                this.ownerImages[11] = Image.createImage(dat, 3381, 184);
                this.ownerImages[12] = Image.createImage(dat, 3565, 261);
            } catch (Exception ex) {
                System.out.println("owner image loader:" + ex);
            }

        }
    }

    /**
     * Both PNGs load in one try block and failures are not logged. If mtImage itself fails, it
     * stays null and the next call tries both again.
     */
    public void loadMtImages() {
        if (this.mtImage == null) {
            try {
                this.mtImage = Image.createImage("/img/mt.png");
                this.mt9Image = Image.createImage("/img/mt9_0.png");
            } catch (Exception ex) {}
        }

    }

    /**
     * Seven contiguous slices of /img/cookset.dat, ending at 1752 + 552 = 2304, the buffer size.
     */
    public void loadCookSetImages() {
        if (this.cookSetImages == null) {
            this.cookSetImages = new Image[7];
            byte[] dat = this.loadBytes("/img/cookset.dat", 2304);

            try {
                this.cookSetImages[0] = Image.createImage(dat, 0, 205);
                this.cookSetImages[1] = Image.createImage(dat, 205, 193);
                this.cookSetImages[2] = Image.createImage(dat, 398, 545);
                this.cookSetImages[3] = Image.createImage(dat, 943, 407);
                this.cookSetImages[4] = Image.createImage(dat, 1350, 179);
                this.cookSetImages[5] = Image.createImage(dat, 1529, 223);
                this.cookSetImages[6] = Image.createImage(dat, 1752, 552);
            } catch (Exception ex) {
                System.out.println("cookset image load err:" + ex);
            }

        }
    }

    /**
     * Five contiguous slices of /img/number.dat, ending at 1560 + 670 = 2230, the buffer size.
     */
    public void loadNumberImages() {
        if (this.numberImages == null) {
            this.numberImages = new Image[5];
            byte[] dat = this.loadBytes("/img/number.dat", 2230);

            try {
                this.numberImages[0] = Image.createImage(dat, 0, 183);
                this.numberImages[1] = Image.createImage(dat, 183, 226);
                this.numberImages[2] = Image.createImage(dat, 409, 484);
                this.numberImages[3] = Image.createImage(dat, 893, 667);
                this.numberImages[4] = Image.createImage(dat, 1560, 670);
            } catch (Exception ex) {
                System.out.println("img number load err:" + ex);
            }

        }
    }

    /**
     * Eleven contiguous slices of /img/mt_name.dat, ending at 2267 + 284 = 2551, the buffer size.
     */
    public void loadMtNameImages() {
        if (this.mtNameImages == null) {
            this.mtNameImages = new Image[11];
            byte[] dat = this.loadBytes("/img/mt_name.dat", 2551);

            try {
                this.mtNameImages[0] = Image.createImage(dat, 0, 230);
                this.mtNameImages[1] = Image.createImage(dat, 230, 244);
                this.mtNameImages[2] = Image.createImage(dat, 474, 208);
                this.mtNameImages[3] = Image.createImage(dat, 682, 216);
                this.mtNameImages[4] = Image.createImage(dat, 898, 249);
                this.mtNameImages[5] = Image.createImage(dat, 1147, 218);
                this.mtNameImages[6] = Image.createImage(dat, 1365, 225);
                this.mtNameImages[7] = Image.createImage(dat, 1590, 228);
                this.mtNameImages[8] = Image.createImage(dat, 1818, 220);
                this.mtNameImages[9] = Image.createImage(dat, 2038, 229);
                this.mtNameImages[10] = Image.createImage(dat, 2267, 284);
            } catch (Exception ex) {
                System.out.println("mt name load err:" + ex);
            }

        }
    }

    /**
     * Five contiguous slices of /img/give.dat, ending at 1449 + 292 = 1741, the buffer size.
     */
    public void loadGiveImages() {
        if (this.giveImages == null) {
            this.giveImages = new Image[5];
            byte[] dat = this.loadBytes("/img/give.dat", 1741);

            try {
                this.giveImages[0] = Image.createImage(dat, 0, 352);
                this.giveImages[1] = Image.createImage(dat, 352, 354);
                this.giveImages[2] = Image.createImage(dat, 706, 373);
                this.giveImages[3] = Image.createImage(dat, 1079, 370);
                this.giveImages[4] = Image.createImage(dat, 1449, 292);
            } catch (Exception ex) {
                System.out.println("give image err:" + ex);
            }

        }
    }

    /**
     * Ten contiguous slices of /img/feel.dat, ending at 1878 + 265 = 2143, the buffer size.
     */
    public void loadFeelImages() {
        if (this.feelImages == null) {
            this.feelImages = new Image[10];
            byte[] dat = this.loadBytes("/img/feel.dat", 2143);

            try {
                this.feelImages[0] = Image.createImage(dat, 0, 300);
                this.feelImages[1] = Image.createImage(dat, 300, 256);
                this.feelImages[2] = Image.createImage(dat, 556, 233);
                this.feelImages[3] = Image.createImage(dat, 789, 267);
                this.feelImages[4] = Image.createImage(dat, 1056, 130);
                this.feelImages[5] = Image.createImage(dat, 1186, 169);
                this.feelImages[6] = Image.createImage(dat, 1355, 211);
                this.feelImages[7] = Image.createImage(dat, 1566, 165);
                this.feelImages[8] = Image.createImage(dat, 1731, 147);
                this.feelImages[9] = Image.createImage(dat, 1878, 265);
            } catch (Exception ex) {
                System.out.println("feel image load err:" + ex);
            }

        }
    }

    /**
     * Here array order differs from file order. The file holds index 2 at 0–1397, index 3 at
     * 1397–2689, index 1 at 2689–3901, index 0 at 3901–5073 and index 4 at 5073–6118, which equals
     * the buffer size. Decoding runs by index, so if index 0 fails, all five slots stay null.
     */
    public void loadFaceImages() {
        if (this.faceImages == null) {
            this.faceImages = new Image[5];
            byte[] dat = this.loadBytes("/img/face.dat", 6118);

            try {
                this.faceImages[0] = Image.createImage(dat, 3901, 1172);
                this.faceImages[1] = Image.createImage(dat, 2689, 1212);
                this.faceImages[2] = Image.createImage(dat, 0, 1397);
                this.faceImages[3] = Image.createImage(dat, 1397, 1292);
                this.faceImages[4] = Image.createImage(dat, 5073, 1045);
            } catch (Exception ex) {
                System.out.println("face image load err:" + ex);
            }

        }
    }

    /**
     * Nine contiguous slices of /img/charm.dat, ending at 1680 + 225 = 1905, the buffer size.
     */
    public void loadCharmImages() {
        if (this.charmImages == null) {
            this.charmImages = new Image[9];
            byte[] dat = this.loadBytes("/img/charm.dat", 1905);

            try {
                this.charmImages[0] = Image.createImage(dat, 0, 199);
                this.charmImages[1] = Image.createImage(dat, 199, 192);
                this.charmImages[2] = Image.createImage(dat, 391, 237);
                this.charmImages[3] = Image.createImage(dat, 628, 171);
                this.charmImages[4] = Image.createImage(dat, 799, 188);
                this.charmImages[5] = Image.createImage(dat, 987, 211);
                this.charmImages[6] = Image.createImage(dat, 1198, 248);
                this.charmImages[7] = Image.createImage(dat, 1446, 234);
                this.charmImages[8] = Image.createImage(dat, 1680, 225);
            } catch (Exception ex) {
                System.out.println("charm image load err:" + ex);
            }

        }
    }

    /**
     * Failures are silent. Because a failed load leaves the field null, the next call tries again,
     * unlike the array loaders.
     */
    public void loadEndImage() {
        if (this.endImage == null) {
            try {
                this.endImage = Image.createImage("/img/end0.png");
            } catch (Exception ex) {
            }
        }
    }

    public void setStage(int stage) {
    }
}
