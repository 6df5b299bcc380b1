package com.taldevik.server;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The backend stand-in's activity sponsorships (赞助): a member applies for a sponsorship
 * (申请赞助: theme, initiator, certificate, people, demand plan, activity date, contact); flag 1
 * marks those that passed review, which others see under 我要赞助.
 */
public class Sponsors {

    /** A sponsorship; the field names are the keys of the app's QueryAllSponsorBean.ListBean. */
    static class Sponsor {
        int id;
        String memberid;
        String mbrname;
        String mobile;
        String subject;
        String initiatorname;
        String papers;
        String numberpeople;
        String demand;
        String activitytime;
        String contacts;
        String phone;
        String createtime;
        String flag = "0";
        String isdelete = "0";
        int num;
        int type;
    }

    /** A member's request to sponsor one; flag 0 waiting, 1 accepted, 2 rejected. */
    static class Request {
        int id;
        int spid;
        String memid;
        int flag;
    }

    static final int PAGE = 10;

    final Backend backend;
    final List<Sponsor> sponsors = new ArrayList<Sponsor>();
    final List<Request> requests = new ArrayList<Request>();
    int nextId = 100;

    Sponsors(Backend backend) {
        this.backend = backend;
        for (JsonElement e : backend.seed.getAsJsonObject("sponsors").getAsJsonArray("sponsors")) {
            Sponsor s = Backend.GSON.fromJson(e, Sponsor.class);
            fill(s);
            sponsors.add(s);
        }

        backend.on("/HRTLWF.APP/web/sponsor/queryAllSponsor.do", call -> {
            List<Sponsor> mine = new ArrayList<Sponsor>();
            for (Sponsor s : sponsors) {
                if (s.memberid.equals(call.get("memberid"))) {
                    mine.add(s);
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "list", page(mine, call.getInt("pageIndex")));
        });
        backend.on("/HRTApp/web/sponsor/queryPassSponsor.do", call -> {
            List<Sponsor> passed = new ArrayList<Sponsor>();
            for (Sponsor s : sponsors) {
                if (s.flag.equals("1")) {
                    passed.add(s);
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "list", page(passed, call.getInt("pageIndex")));
        });
        backend.on("/app/web/sponsor/saveSponsor.do", call -> {
            if (backend.members.byId(call.get("memberid")) == null || !call.files.containsKey("licPic")) {
                return Backend.reply("STATUS", "ERROR");
            }
            Sponsor s = new Sponsor();
            s.id = nextId++;
            s.memberid = call.get("memberid");
            s.subject = call.get("subject");
            s.initiatorname = call.get("initiatorname");
            s.papers = "http://www.api.example/upload/sponsor/" + s.id + ".jpg";
            s.numberpeople = call.get("numberpeople");
            s.demand = call.get("demand");
            s.activitytime = call.get("activitydate");
            s.contacts = call.get("contacts");
            s.phone = call.get("phone");
            fill(s);
            sponsors.add(0, s);
            return Backend.reply("STATUS", "SUCCESS");
        });
        backend.on("/app/web/sponsor/querySponsor.do", call -> {
            Sponsor s = byId(call.get("id"));
            if (s == null) {
                return Backend.reply("STATUS", "ERROR");
            }
            return Backend.reply("STATUS", "SUCCESS", "sponsor", s);
        });
        // flag 1 sent, 2 a request is waiting already, 3 the owner rejected this member
        backend.on("/HRTLWF.APP/web/sponsor/saveSponsorRequest.do", call -> {
            Sponsor s = byId(call.get("spid"));
            if (s == null) {
                return Backend.reply("STATUS", "ERROR");
            }
            for (Request r : requests) {
                if (r.spid == s.id && r.memid.equals(call.get("memid")) && r.flag != 1) {
                    return Backend.reply("STATUS", "SUCCESS", "flag", r.flag == 0 ? "2" : "3");
                }
            }
            Request r = new Request();
            r.id = nextId++;
            r.spid = s.id;
            r.memid = call.get("memid");
            requests.add(r);
            s.num++;
            return Backend.reply("STATUS", "SUCCESS", "flag", "1");
        });
        backend.on("/HRTLWF.APP/web/sponsor/queryPartSponsor.do", call -> {
            Sponsor s = byId(call.get("sid"));
            if (s == null) {
                return Backend.reply("STATUS", "ERROR");
            }
            List<Object> waiting = new ArrayList<Object>();
            for (Request r : requests) {
                if (r.spid == s.id && r.flag == 0) {
                    Members.Member m = backend.members.byId(r.memid);
                    waiting.add(Backend.reply("id", r.id, "memname", m.mbrname, "pic", m.pic, "mobile", m.mobile));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "subject", s.subject, "createtime", s.createtime,
                    "demand", s.demand, "list", waiting);
        });
        // type 1 accepts the request, 0 rejects it
        backend.on("/HRTLWF.APP/web/sponsor/acceptOrReject.do", call -> {
            for (Request r : requests) {
                if (String.valueOf(r.id).equals(call.get("id")) && r.flag == 0) {
                    r.flag = call.get("type").equals("1") ? 1 : 2;
                    byId(String.valueOf(r.spid)).num--;
                    return Backend.reply("STATUS", "SUCCESS");
                }
            }
            return Backend.reply("STATUS", "ERROR");
        });
        backend.on("/HRTLWF.APP/web/sponsor/deleteSponsor.do", call -> {
            Sponsor s = byId(call.get("ids"));
            if (s == null) {
                return Backend.reply("STATUS", "ERROR");
            }
            sponsors.remove(s);
            return Backend.reply("STATUS", "SUCCESS");
        });
    }

    Sponsor byId(String id) {
        for (Sponsor s : sponsors) {
            if (String.valueOf(s.id).equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** Sets the applicant's name and mobile from the members and the time of applying. */
    private void fill(Sponsor s) {
        Members.Member m = backend.members.byId(s.memberid);
        s.mbrname = m.mbrname;
        s.mobile = m.mobile;
        s.createtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static List<Sponsor> page(List<Sponsor> list, int pageIndex) {
        int from = Math.max(0, (pageIndex - 1) * PAGE);
        return new ArrayList<Sponsor>(list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size())));
    }
}
