package com.taldevik.server;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The backend stand-in's activity sponsorships (赞助): a member applies for a sponsorship
 * (申请赞助: theme, initiator, certificate, people, demand plan, activity date, contact); flag 1
 * marks those that passed review, which others see under 我要赞助. Also business cooperation posts
 * (合作: company, trade, introduction, contact, licence and product pictures) and the campus
 * start-up fund (校园创业: high schools and universities, members' applications as a person or a
 * team with state 0 waiting, 1 accepted, 2 refused, and supports for accepted applicants).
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

    /** A business cooperation post; the field names are the keys of the app's teamwork beans. */
    static class Teamwork {
        int id;
        String memberId;
        String company;
        String vocationType;
        String details;
        String contacts;
        String phone;
        String licensePic;
        List<String> pics = new ArrayList<String>();
        String createTime;
    }

    /** A school of the campus start-up fund; schooltype 1 high school, 2 university. */
    static class School {
        String schoolcode;
        String schoolname;
        String schooladd;
        int schooltype;
    }

    /** A member's application for the start-up fund; type 1 a person, 2 a team. */
    static class Pioneer {
        String memberid;
        int type;
        String name;
        String teamname;
        String telephone;
        String schoolcode;
        String pic;
        int state;
        List<String> supporters = new ArrayList<String>();
    }

    static final int PAGE = 10;

    final Backend backend;
    final List<Sponsor> sponsors = new ArrayList<Sponsor>();
    final List<Request> requests = new ArrayList<Request>();
    final List<Teamwork> teamworks = new ArrayList<Teamwork>();
    final List<School> schools = new ArrayList<School>();
    final List<Pioneer> pioneers = new ArrayList<Pioneer>();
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

        // business cooperation (合作): a member's own posts
        for (JsonElement e : backend.seed.getAsJsonObject("sponsors").getAsJsonArray("teamworks")) {
            teamworks.add(Backend.GSON.fromJson(e, Teamwork.class));
        }
        backend.on("/HRTApp/web/teamwork/queryAllTeamwork.do", call -> {
            List<Object> mine = new ArrayList<Object>();
            for (Teamwork t : teamworks) {
                if (t.memberId.equals(call.get("memberId"))) {
                    mine.add(Backend.reply("id", t.id, "company", t.company, "details", t.details, "pic", t.pics.isEmpty() ? null : t.pics.get(0),
                            "createTime", t.createTime));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "jsonMap", Backend.reply("baseList", page(mine, call.getInt("pageIndex"))));
        });
        // multipart: memberId, company, vocationType, details, contacts, phone, file licPic, files "video"
        backend.on("/App/web/teamwork/saveTeamwork.do", call -> {
            if (backend.members.byId(call.get("memberId")) == null || !call.files.containsKey("licPic")) {
                return Backend.reply("STATUS", "ERROR");
            }
            Teamwork t = new Teamwork();
            t.id = nextId++;
            t.memberId = call.get("memberId");
            t.company = call.get("company");
            t.vocationType = call.get("vocationType");
            t.details = call.get("details");
            t.contacts = call.get("contacts");
            t.phone = call.get("phone");
            t.licensePic = "http://www.api.example/upload/teamwork/" + t.id + "_licence.jpg";
            if (call.fileLists.containsKey("video")) {
                for (int i = 0; i < call.fileLists.get("video").size(); i++) {
                    t.pics.add("http://www.api.example/upload/teamwork/" + t.id + "_" + i + ".jpg");
                }
            }
            t.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            teamworks.add(0, t);
            return Backend.reply("STATUS", "SUCCESS");
        });
        backend.on("/HRTApp/web/teamwork/queryTeamwork.do", call -> {
            List<Object> found = new ArrayList<Object>();
            Teamwork t = teamwork(call.get("id"));
            if (t != null) {
                List<Object> pics = new ArrayList<Object>();
                for (String pic : t.pics) {
                    pics.add(Backend.reply("pic", pic));
                }
                found.add(Backend.reply("company", t.company, "vocationType", t.vocationType, "details", t.details,
                        "contacts", t.contacts, "phone", t.phone, "licensePic", t.licensePic, "lists", pics));
            }
            return Backend.reply("STATUS", t == null ? "ERROR" : "SUCCESS", "jsonMap", Backend.reply("baseList", found));
        });
        backend.on("/HRTApp/web/teamwork/deleteTeamwork.do", call -> {
            Teamwork t = teamwork(call.get("id"));
            if (t == null) {
                return Backend.reply("STATUS", "ERROR");
            }
            teamworks.remove(t);
            return Backend.reply("STATUS", "SUCCESS");
        });

        // campus start-up fund (校园创业); the app calls some paths under two spellings
        for (JsonElement e : backend.seed.getAsJsonObject("sponsors").getAsJsonArray("schools")) {
            schools.add(Backend.GSON.fromJson(e, School.class));
        }
        for (JsonElement e : backend.seed.getAsJsonObject("sponsors").getAsJsonArray("pioneers")) {
            pioneers.add(Backend.GSON.fromJson(e, Pioneer.class));
        }
        Backend.Route findList = call -> {
            List<Object> high = new ArrayList<Object>();
            List<Object> university = new ArrayList<Object>();
            for (School s : schools) {
                (s.schooltype == 1 ? high : university).add(Backend.reply("schoolname", s.schoolname,
                        "schoolcode", s.schoolcode, "supportcount", supportcount(s.schoolcode)));
            }
            return Backend.reply("STATUS", "SUCCESS", "highschool", high, "university", university);
        };
        backend.on("/APP/service/poineer/findList.do", findList);
        backend.on("/app/service/poineer/findList.do", findList);
        // name, type 1 high schools or 2 universities
        Backend.Route findListByName = call -> Backend.reply("STATUS", "SUCCESS", "list",
                schoolsNamed(call.get("name"), call.getInt("type"), false));
        backend.on("/APP/service/poineer/findListByName.do", findListByName);
        backend.on("/app/service/poineer/findListByName.do", findListByName);
        // STATUS 1 when some school's name holds schoolname (the search), or is it (AddSchool's HRTLWF path)
        Backend.Route findByName = call -> {
            List<Object> found = schoolsNamed(call.get("schoolname"), 0, call.path.startsWith("/HRTLWF.APP/"));
            return Backend.reply("STATUS", found.isEmpty() ? "0" : "1", "school", found);
        };
        backend.on("/LWF.APP/service/poineer/findByName.do", findByName);
        backend.on("/HRTLWF.APP/service/poineer/findByName.do", findByName);
        backend.on("/HRTLWF.APP/service/poineer/addSchool.do", call -> {
            if (call.get("schoolname").isEmpty() || !schoolsNamed(call.get("schoolname"), 0, true).isEmpty()) {
                return Backend.reply("STATUS", "ERROR");
            }
            School s = new School();
            s.schooltype = call.getInt("schooltype");
            s.schoolcode = (s.schooltype == 1 ? "G" : "U") + nextId++;
            s.schoolname = call.get("schoolname");
            s.schooladd = call.get("schooladd");
            schools.add(s);
            return Backend.reply("STATUS", "SUCCESS");
        });
        // STATUS -1 no application, else its state (0 waiting, 1 accepted, 2 refused)
        backend.on("/APP/service/poineer/findByMemberId.do", call -> {
            Pioneer p = pioneer(call.get("memberid"));
            if (p == null) {
                return Backend.reply("STATUS", -1);
            }
            return Backend.reply("STATUS", p.state, "schoolcode", p.schoolcode, "type", p.type);
        });
        // multipart: memberid, type, name, teamname, telephone, schoolcode, files pics, IDpics, stupics;
        // STATUS 1 stored (waiting), 0 refused: a waiting or accepted application exists already
        Backend.Route saveInfo = call -> {
            Pioneer old = pioneer(call.get("memberid"));
            if (backend.members.byId(call.get("memberid")) == null || school(call.get("schoolcode")) == null
                    || !call.files.containsKey("pics") || !call.files.containsKey("IDpics")
                    || !call.files.containsKey("stupics") || old != null && old.state != 2) {
                return Backend.reply("STATUS", "0");
            }
            pioneers.remove(old);
            Pioneer p = new Pioneer();
            p.memberid = call.get("memberid");
            p.type = call.getInt("type");
            p.name = call.get("name");
            p.teamname = call.get("teamname");
            p.telephone = call.get("telephone");
            p.schoolcode = call.get("schoolcode");
            p.pic = "http://www.api.example/upload/pioneer/" + p.memberid + ".jpg";
            pioneers.add(p);
            return Backend.reply("STATUS", "1");
        };
        backend.on("/APP/service/poineer/saveInfo.do", saveInfo);
        backend.on("/app/service/poineer/saveInfo.do", saveInfo);
        // the accepted applicants of a school; flag "yes" where memberid supports one already
        backend.on("/app/service/poineer/findBySchoolCode.do", call -> {
            List<Object> list = new ArrayList<Object>();
            for (Pioneer p : pioneers) {
                if (p.schoolcode.equals(call.get("schoolcode")) && p.state == 1) {
                    list.add(Backend.reply("memberid", Integer.parseInt(p.memberid), "name", p.name, "pic", p.pic,
                            "supportcount", p.supporters.size(), "flag", p.supporters.contains(call.get("memberid")) ? "yes" : "no"));
                }
            }
            return Backend.reply("STATUS", "SUCCESS", "list", list);
        });
        // memberid supports the applicant supportid once
        backend.on("/app/service/poineer/updateSupportcount.do", call -> {
            Pioneer p = pioneer(call.get("supportid"));
            if (p == null || p.state != 1 || !p.schoolcode.equals(call.get("schoolcode"))
                    || p.supporters.contains(call.get("memberid"))) {
                return Backend.reply("STATUS", "ERROR");
            }
            p.supporters.add(call.get("memberid"));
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

    Teamwork teamwork(String id) {
        for (Teamwork t : teamworks) {
            if (String.valueOf(t.id).equals(id)) {
                return t;
            }
        }
        return null;
    }

    School school(String code) {
        for (School s : schools) {
            if (s.schoolcode.equals(code)) {
                return s;
            }
        }
        return null;
    }

    Pioneer pioneer(String memberid) {
        for (Pioneer p : pioneers) {
            if (p.memberid.equals(memberid)) {
                return p;
            }
        }
        return null;
    }

    /** The supports of a school's accepted applicants. */
    int supportcount(String schoolcode) {
        int count = 0;
        for (Pioneer p : pioneers) {
            if (p.schoolcode.equals(schoolcode) && p.state == 1) {
                count += p.supporters.size();
            }
        }
        return count;
    }

    /** Name and code of the schools whose name holds the text (or, whole, is it), of one type (0: any). */
    private List<Object> schoolsNamed(String text, int type, boolean whole) {
        List<Object> found = new ArrayList<Object>();
        for (School s : schools) {
            if ((whole ? s.schoolname.equals(text) : s.schoolname.contains(text)) && (type == 0 || s.schooltype == type)) {
                found.add(Backend.reply("schoolname", s.schoolname, "schoolcode", s.schoolcode));
            }
        }
        return found;
    }

    /** Sets the applicant's name and mobile from the members and the time of applying. */
    private void fill(Sponsor s) {
        Members.Member m = backend.members.byId(s.memberid);
        s.mbrname = m.mbrname;
        s.mobile = m.mobile;
        s.createtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static <T> List<T> page(List<T> list, int pageIndex) {
        int from = Math.max(0, (pageIndex - 1) * PAGE);
        return new ArrayList<T>(list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size())));
    }
}
