// Part of the stand-in for the app's own server (see StubServer): the financial products,
// index.php/api/financial/... (types, products, booking), and the invitations,
// index.php/api/commission/invitationCommission and getQRImage, over the "financeTypes",
// "financeProducts", "financeApplies", "invitations" and "users" tables.
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * A product belongs to a type (finance_type_id). A booking is what the reservation form posts:
 * {id, user_id, names, photo (the phone), finance_type_id, reply_time}. An invitation is
 * {inviter_id, user, phone, groupName, dealCount, rewardMoney, paid}: the invited agent as they
 * registered, their deals, the reward owed to the inviter and whether it has been paid out.
 */
public class FinanceRoutes implements Routes {

    @Override
    public void register(StubServer s) {
        s.route("index.php/api/financial/financialType", f -> Envelope.ok("", s.table("financeTypes")));

        s.route("index.php/api/financial/FinancialProducts", f -> Envelope.ok("", s.table("financeProducts")));

        s.route("index.php/api/financial/financialApply", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.fail("请先登录");
            }
            if (isEmpty(f.get("names")) || isEmpty(f.get("photo")) || isEmpty(f.get("reply_time"))) {
                return Envelope.fail("请填写完整信息");
            }
            if (s.find("financeTypes", "id", f.get("finance_type_id")) == null) {
                return Envelope.fail("产品类型不存在");
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", s.nextId("financeApplies", "id"));
            r.put("user_id", Long.valueOf(f.get("user_id")));
            r.put("names", f.get("names"));
            r.put("photo", f.get("photo"));
            r.put("finance_type_id", Long.valueOf(f.get("finance_type_id")));
            r.put("reply_time", f.get("reply_time"));
            s.table("financeApplies").add(r);
            return Envelope.ok("预约成功，请等待客服联系", null);
        });

        s.route("index.php/api/commission/invitationCommission", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.fail("用户不存在");
            }
            List<Object> users = new ArrayList<>();
            double amount = 0;
            double paid = 0;
            for (Map<String, Object> r : s.table("invitations")) {
                if (String.valueOf(r.get("inviter_id")).equals(f.get("user_id"))) {
                    double reward = Double.parseDouble(String.valueOf(r.get("rewardMoney")));
                    amount += reward;
                    paid += Boolean.TRUE.equals(r.get("paid")) ? reward : 0;
                    users.add(r);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("invitationCount", users.size());
            data.put("amountMoney", String.format("%.2f", amount));
            data.put("actualMoney", String.format("%.2f", paid));
            data.put("userList", users);
            return Envelope.ok("", data);
        });

        // The picture is made once per user and kept in "files"; data is its address without "http://".
        s.route("index.php/api/commission/getQRImage", f -> {
            if (s.find("users", "user_id", f.get("user_id")) == null) {
                return Envelope.fail("用户不存在");
            }
            String path = "qr/" + f.get("user_id") + ".png";
            if (s.find("files", "path", path) == null) {
                Map<String, Object> file = new LinkedHashMap<>();
                file.put("id", s.nextId("files", "id"));
                file.put("path", path);
                file.put("name", "invite-" + f.get("user_id") + ".png");
                file.put("bytes", picture("invite:" + f.get("user_id")));
                s.table("files").add(file);
            }
            return Envelope.ok("", s.baseUrl().replaceFirst("^https?://", "") + StubServer.UPLOADS + path);
        });
    }

    /** A 21x21-cell black and white picture drawn from the text's hash (a stand-in QR code). */
    private static byte[] picture(String text) throws Exception {
        BufferedImage img = new BufferedImage(84, 84, BufferedImage.TYPE_INT_RGB);
        long bits = text.hashCode() * 0x9E3779B97F4A7C15L;
        for (int y = 0; y < 84; y++) {
            for (int x = 0; x < 84; x++) {
                int cell = (y / 4) * 21 + x / 4;
                img.setRGB(x, y, (Long.rotateLeft(bits, cell) & 1) == 0 ? 0xFFFFFF : 0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static boolean isEmpty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
