// Stand-in for the two servers the app talks to, for tests and local runs: the portal (QYURL, port 80, /ztbPortal/)
// and the manager (GXURL, port 8080, /ztbManager/), on the JDK's HTTP server and an in-memory H2 database
// (schema.sql and seed.sql beside this file).
package ztbserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    interface Handler { Object handle(Map<String, String> p) throws Exception; }

    static final String P = "/ztbPortal/", M = "/ztbManager/";
    // Replies the app compares as whole strings (to the character).
    static final String FALSE = "{\"success\":\"false\"}", ADDED = "{\"success\":\"true\",\"message\":\"新增数据成功\",\"data\":{}}",
            DONE = "{\"success\":\"true\",\"message\":\"操作完成！\"}", EMPTY_DONE = "{\"success\":\"true\",\"message\":\"\",\"data\":\"\"}";
    static final Map<String, Handler> ROUTES = new HashMap<>();
    static final Map<String, String[]> LISTS = new HashMap<>();
    static final Map<String, Set<String>> COLS = new HashMap<>();
    static final String[] FORM = {"project_no", "项目编号", "z_project_name", "项目名称", "project_type", "项目类型", "project_plan_code", "计划编号",
            "total_investment", "总投资", "captial_source", "资金来源", "way", "招标方式", "mode", "组织形式", "manager_name", "项目负责人",
            "manager_mobile", "负责人电话", "contact_name", "联系人", "contact_mobile_phone", "联系电话", "zx_bid_provide_data", "招标人提供资料",
            "pb_wyh_formation_situation", "评标委员会组建", "notice_publish_medium", "公告发布媒介", "apply_time", "申报时间", "backups_opinion", "备案意见"};
    static Connection db;
    static String staffPk = "S01";

    // Once per JVM: Robolectric loads this class again in each sandbox.
    public static synchronized void start() {
        if (System.getProperty("ztb.server") != null) return;
        try {
            db = new org.h2.Driver().connect("jdbc:h2:mem:ztb;DB_CLOSE_DELAY=-1", new Properties()); // DriverManager refuses sandbox-loaded drivers
            db.createStatement().execute("RUNSCRIPT FROM 'classpath:/ztbserver/schema.sql' CHARSET 'UTF-8'");
            db.createStatement().execute("RUNSCRIPT FROM 'classpath:/ztbserver/seed.sql' CHARSET 'UTF-8'");
            System.getProperties().put("ztb.db", db); // tests change the data through it, from whichever sandbox they run in
            lists();
            routes();
            String host = System.getProperty("ztb.ip", "http://127.0.0.1").replaceFirst("^[A-Za-z]+://", "");
            serve(host, 80, P);
            serve(host, 8080, M);
            System.setProperty("ztb.server", "started");
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("portal :80" + P + " and manager :8080" + M + " running");
        Thread.currentThread().join();
    }

    static void serve(String host, int port, String prefix) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(host, port), 0);
        s.createContext(prefix, BackendServer::exchange);
        s.start();
    }

    static void exchange(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), reply;
        int code = 200;
        try {
            Map<String, String> p = new HashMap<>();
            form(x.getRequestURI().getRawQuery(), p);
            form(new String(x.getRequestBody().readAllBytes(), UTF_8), p);
            Handler h = ROUTES.get(path);
            if (h == null) {
                code = 404;
                reply = "no such page: " + path;
            } else synchronized (BackendServer.class) {
                Object r = h.handle(p);
                reply = r instanceof String ? (String) r : JSON.toJSONString(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            reply = String.valueOf(e);
        }
        byte[] b = reply.getBytes(UTF_8);
        x.getResponseHeaders().set("Content-Type", path.endsWith(".jsp") ? "text/html; charset=UTF-8" : "application/json;charset=UTF-8");
        x.sendResponseHeaders(code, b.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(b);
        }
    }

    static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    static void lists() {
        LISTS.put("content", new String[]{"SELECT * FROM content WHERE 1=1", "publish_time DESC"});
        LISTS.put("bid_implementation_plan_approve", new String[]{"SELECT * FROM content bid_implementation_plan_approve WHERE type = 'A1'", "publish_time DESC"});
        LISTS.put("bid_implementation_plan_backups", new String[]{"SELECT * FROM bid_implementation_plan_backups WHERE 1=1", "apply_time DESC"});
        LISTS.put("company__info_20160416", new String[]{"SELECT * FROM company WHERE 1=1", "update_time DESC"});
        LISTS.put("company_agent_info", new String[]{"SELECT * FROM agency_info WHERE 1=1", "update_time DESC"});
        LISTS.put("bid_project_info", new String[]{"SELECT * FROM project_info br WHERE 1=1", "create_time DESC"});
        LISTS.put("apply_company_project_view", new String[]{"SELECT * FROM apply_info WHERE 1=1", "sign_up_time"});
        LISTS.put("content_file_info", new String[]{"SELECT * FROM content c WHERE 1=1", "add_time DESC"});
        LISTS.put("apply_company_project_info", new String[]{"SELECT apply_company.*, br.project_no, br.project_name, br.create_time "
                + "FROM apply_company apply_company JOIN bid_project br ON br.pk_id = apply_company.project_id WHERE 1=1", "sign_up_time DESC"});
        LISTS.put("experts", new String[]{"SELECT * FROM experts_info WHERE 1=1", "experts_code"});
        LISTS.put("notice", new String[]{"SELECT * FROM content_info WHERE type IN ('N2', 'N5')", "publish_time"});
        LISTS.put("content_info", new String[]{"SELECT * FROM content_info WHERE 1=1", "publish_time"});
        LISTS.put("project", new String[]{"SELECT * FROM project_info WHERE 1=1", "update_time"});
    }

    static void routes() {
        Handler portalList = p -> Map.of("rows", list(p.get("table"), p));
        ROUTES.put(P + "rest/column/list", portalList);
        ROUTES.put(P + "rest/complain/zbggList", portalList);
        ROUTES.put(P + "rest/column/view", p -> rows(sql(p.get("table")) + " AND pk_id = ?", p.get("pk_id")));
        ROUTES.put(P + "rest/portalLogin/loginUserphone", p -> {
            Map<String, String> u = one("SELECT * FROM portal_user WHERE account = ? AND password = ?", p.get("userAccount"), p.get("password"));
            return u == null ? FALSE : Map.of("type", u.get("type"), "companyId", u.get("company_id"), "userPkId", u.get("pk_id"),
                    "userCompanyId", u.get("type").equals("3") ? u.get("experts_code") : u.get("company_id"));
        });
        ROUTES.put(P + "rest/column/add", p -> {
            String t = p.get("table");
            if (!t.equals("content") && !t.equals("apply_company")) throw new IllegalArgumentException("table " + t);
            Map<String, String> v = new LinkedHashMap<>();
            for (String c : cols("SELECT * FROM " + t)) if (p.containsKey(c)) v.put(c, p.get(c));
            v.put("pk_id", UUID.randomUUID().toString().replace("-", ""));
            v.put(t.equals("content") ? "add_time" : "sign_up_time", now());
            if (t.equals("apply_company")) v.put("buy_flag", "1");
            exec("INSERT INTO " + t + " (" + String.join(", ", v.keySet()) + ") VALUES (" + marks(v.size()) + ")", v.values().toArray());
            return ADDED;
        });
        ROUTES.put(P + "rest/orgManage/check_apply_company", p ->
                one("SELECT pk_id FROM apply_company WHERE project_id = ? AND company_id = ?", p.get("project_id"), p.get("company_id")) == null
                        ? "{\"success\":\"true\",\"message\":\"可以报名\",\"data\":{}}" : "{\"success\":\"false\",\"message\":\"已报名\",\"data\":{}}");
        ROUTES.put(P + "rest/orgManage/alter_apply_company", p -> {
            String[] ids = p.get("company_ids").split(",");
            List<Object> args = new ArrayList<>(List.of(p.get("buy_flag"), p.get("project_id")));
            args.addAll(List.of(ids));
            exec("UPDATE apply_company SET buy_flag = ? WHERE project_id = ? AND company_id IN (" + marks(ids.length) + ")", args.toArray());
            return "{\"success\":\"true\",\"message\":\"操作成功\",\"data\":{}}";
        });
        ROUTES.put(P + "rest/scheme/bidagentCompanyList", p -> rows("SELECT pk_id id, company_name text FROM company WHERE role = '3' ORDER BY pk_id"));
        ROUTES.put(P + "rest/scheme/companyUserList", p -> rows("SELECT pk_id id, user_name text FROM portal_user WHERE company_id = ? ORDER BY pk_id", p.get("company_id")));
        ROUTES.put(P + "rest/common/alter", p -> {
            if (!"bid_project".equals(p.get("table"))) throw new IllegalArgumentException("table " + p.get("table"));
            exec("UPDATE bid_project SET proxy_company_id = ?, proxy_manager = ?, update_time = ? WHERE project_no = ?",
                    p.get("proxy_company_id"), p.get("proxy_manager"), now(), p.get("project_no"));
            return "{\"success\":\"true\",\"message\":\"修改数据成功\",\"data\":{}}";
        });
        ROUTES.put(P + "rest/flowApprove/flowApproveList", p -> {
            String[] cp = p.get("check_project").split(",");
            List<Object> args = new ArrayList<>(List.of(p.get("source_pk_id")));
            args.addAll(List.of(cp));
            List<Map<String, String>> r = rows("SELECT staff_name, check_time, check_result, check_idea FROM flow_approve WHERE source_pk_id = ? "
                    + "AND check_project IN (" + marks(cp.length) + ") ORDER BY check_time, CAST(check_project AS INT)", args.toArray());
            for (Map<String, String> m : r) m.put("STAFF_NAME", m.remove("staff_name")); // ShyjBean's field is upper case
            return r;
        });
        ROUTES.put(P + "rest/ExpertCenterAction/allLeave", p -> Map.of("rows", rows("SELECT pk_id, leave_day, end_day, leave_reason FROM expert_leave "
                + "WHERE experts_code = ? ORDER BY leave_day DESC, add_time DESC", p.get("experts_code"))));
        ROUTES.put(P + "rest/ExpertCenterAction/isLeave", p ->
                one("SELECT pk_id FROM expert_leave WHERE experts_code = ? AND end_day = ''", p.get("experts_code")) == null
                        ? "{\"success\":\"true\",\"message\":\"可以请假\"}" : "{\"success\":\"false\",\"message\":\"您有未销假的请假记录\"}");
        ROUTES.put(P + "rest/ExpertCenterAction/addLeave", p -> {
            exec("INSERT INTO expert_leave (pk_id, experts_code, leave_day, leave_reason, add_time) VALUES (?, ?, ?, ?, ?)",
                    UUID.randomUUID().toString().replace("-", ""), p.get("experts_code"), p.get("leave_day"), p.get("leave_reason"), now());
            return "{\"success\":\"true\",\"message\":\"请假成功\"}";
        });
        ROUTES.put(P + "rest/ExpertCenterAction/updateEndDate", p -> {
            exec("UPDATE expert_leave SET end_day = ? WHERE pk_id = ?", p.get("end_day"), p.get("pk_id"));
            return "{\"success\":\"true\",\"message\":\"销假成功\"}";
        });
        ROUTES.put(P + "beianbiao/zb_fangan_backups_info.jsp", BackendServer::backupsPage);

        ROUTES.put(M + "rest/PhoneLoginAction/loginUser", p -> {
            Map<String, String> u = one("SELECT pk_id, role_pk FROM sys_user WHERE account = ? AND password = ?", p.get("userAccount"), p.get("password"));
            if (u == null) return FALSE;
            staffPk = u.get("pk_id");
            String menu = "SELECT s.res_code, s.res_name, s.res_father FROM sys_res s JOIN role_res r ON r.res_code = s.res_code "
                    + "WHERE r.role_pk = ? AND s.res_father %s '' ORDER BY s.sort_no";
            return Map.of("userRole", u.get("role_pk"), "firstList", rows(String.format(menu, "="), u.get("role_pk")),
                    "secondList", rows(String.format(menu, "<>"), u.get("role_pk")));
        });
        ROUTES.put(M + "rest/PhoneLoginAction/remindMsg", p -> remind(p.get("rolepk")));
        ROUTES.put(M + "rest/PhoneLoginAction/remind", p -> Map.of("success", String.valueOf(!remind(p.get("rolepk")).isEmpty())));
        ROUTES.put(M + "rest/PublishAction/companyInfoList", p -> Map.of("rows", list("company__info_20160416", p)));
        ROUTES.put(M + "rest/PublishAction/queryCompanyInfoById", p -> one("SELECT * FROM company WHERE pk_id = ?", p.get("pk_id")));
        ROUTES.put(M + "rest/PublishAction/audit", p -> {
            exec("UPDATE company SET state = ?, opinion = ?, update_time = ? WHERE pk_id = ?", p.get("state"), p.get("opinion"), now(), p.get("pk_id"));
            return "{\"success\":\"true\",\"message\":\"企业信息审核成功！\",\"data\":{}}";
        });
        ROUTES.put(M + "rest/proficient/proficientList", p -> Map.of("rows", list("experts", p)));
        ROUTES.put(M + "rest/proficient/queryProficientInfoApp", p -> one("SELECT * FROM experts_info WHERE experts_code = ?", p.get("experts_code")));
        ROUTES.put(M + "rest/proficient/queryExpertsMajor", p -> Map.of("rows",
                rows("SELECT major, major_name FROM experts_major WHERE experts_code = ? ORDER BY major", p.get("experts_code"))));
        ROUTES.put(M + "rest/proficient/addOpinion", p -> {
            exec("UPDATE experts SET experts_state = ?, opinion = ? WHERE experts_code = ?", p.get("experts_state"), p.get("opinion"), p.get("experts_code"));
            return EMPTY_DONE;
        });
        ROUTES.put(M + "rest/Implement/implementbackupList", p -> Map.of("rows", list("bid_implementation_plan_backups", p)));
        ROUTES.put(M + "rest/Implement/implementUpdateOrSave", p -> {
            exec("UPDATE bid_implementation_plan_backups SET examine_state = ?, backups_opinion = ? WHERE pk_id = ?", p.get("verify"), p.get("opinion"), p.get("pk_id"));
            return "{\"success\":\"true\",\"message\":\"\",\"data\":\"0\"}";
        });
        ROUTES.put(M + "rest/NoticeAction/list", p -> Map.of("rows", list("notice", p)));
        ROUTES.put(M + "rest/NoticeAction/queryInfoById", p -> one("SELECT * FROM content_info WHERE pk_id = ?", p.get("pk_id")));
        ROUTES.put(M + "rest/NoticeAction/audit", p -> audit(p, "7", "8", "2"));
        ROUTES.put(M + "rest/PublicityAction/list", p -> Map.of("data", Map.of("rows", list("content_info", p))));
        ROUTES.put(M + "rest/PublicityAction/queryInfoById", p -> one("SELECT * FROM content_info WHERE pk_id = ?", p.get("pk_id")));
        ROUTES.put(M + "rest/PublicityAction/audit", p -> audit(p, "9", "10", "5"));
        ROUTES.put(M + "rest/BidAgency/bidagencyList", p -> Map.of("rows", list("company_agent_info", p)));
        ROUTES.put(M + "rest/BidAgency/bidagencyForm", p -> one("SELECT * FROM agency_info WHERE pk_id = ?", p.get("pk_id")));
        ROUTES.put(M + "rest/BidAgency/bidagencyUpdateOrSave", p -> {
            exec("UPDATE bid_agency SET state = ?, opinion = ?, update_time = ? WHERE pk_id = ?", p.get("verify"), p.get("opinion"), now(), p.get("pk_id"));
            return EMPTY_DONE;
        });
        ROUTES.put(M + "rest/Project/projectList", p -> Map.of("rows", list("project", p)));
        ROUTES.put(M + "rest/Project/haveRule", p -> Map.of("success",
                String.valueOf(one("SELECT pk_id FROM bid_project WHERE pk_id = ? AND rule_flag = '1'", p.get("pk_id")) != null)));
        ROUTES.put(M + "rest/Project/getUser", p -> Map.of("rows", rows("SELECT pk_id id, staff_name text FROM sys_user WHERE observer_flag = '1' ORDER BY pk_id")));
        ROUTES.put(M + "rest/Project/addObserver", p -> {
            String[] ids = p.get("observer").split(",");
            List<Object> args = new ArrayList<>(List.of(ids));
            args.addAll(List.of(now(), p.get("pk_id")));
            exec("UPDATE bid_project SET observer = (SELECT LISTAGG(staff_name, ',') WITHIN GROUP (ORDER BY pk_id) FROM sys_user WHERE pk_id IN ("
                    + marks(ids.length) + ")), update_time = ? WHERE pk_id = ?", args.toArray());
            return "{\"success\":\"true\",\"message\":\"添加监标人成功\",\"data\":{}}";
        });
        ROUTES.put(M + "system/bidding/implementApp/bid_impl_initial.jsp", BackendServer::backupsPage);
    }

    /** Sets the notice's state and records the opinion; the final pass (4) moves its origin project to projectState. */
    static String audit(Map<String, String> p, String first, String second, String projectState) throws SQLException {
        String state = p.get("state");
        exec("UPDATE content SET state = ? WHERE pk_id = ?", state, p.get("pk_id"));
        if (state.equals("4"))
            exec("UPDATE bid_project SET state = ?, update_time = ? WHERE pk_id = ?", projectState, now(), p.get("origin_id"));
        exec("INSERT INTO flow_approve SELECT ?, ?, ?, staff_name, ?, ?, ? FROM sys_user WHERE pk_id = ?", UUID.randomUUID().toString().replace("-", ""),
                p.get("pk_id"), state.compareTo("4") < 0 ? first : second, now(), state.equals("2") || state.equals("4") ? "通过" : "不通过",
                p.get("check_idea"), staffPk);
        return DONE;
    }

    static List<Map<String, String>> remind(String role) throws SQLException {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : rows("SELECT s.res_code, s.res_name, s.res_father, s.list_name, s.where_json FROM sys_res s "
                + "JOIN role_res r ON r.res_code = s.res_code WHERE r.role_pk = ? AND s.list_name <> '' ORDER BY s.sort_no", role)) {
            List<Object> args = new ArrayList<>();
            String n = one("SELECT COUNT(*) n FROM (" + query(m.remove("list_name"), m.remove("where_json"), args) + ") t", args.toArray()).get("n");
            if (!n.equals("0")) {
                m.put("amount", n);
                out.add(m);
            }
        }
        return out;
    }

    static String backupsPage(Map<String, String> p) throws SQLException {
        Map<String, String> b = one("SELECT * FROM bid_implementation_plan_backups WHERE pk_id = ?", p.get("pk_id"));
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>招标方案备案表</title></head><body>"
                + "<h3>招标方案备案表</h3><table border=\"1\" cellspacing=\"0\" cellpadding=\"4\">");
        for (int i = 0; b != null && i < FORM.length; i += 2)
            h.append("<tr><th>").append(FORM[i + 1]).append("</th><td>").append(escape(b.get(FORM[i]))).append("</td></tr>");
        return h.append(b == null ? "<tr><td>没有该备案表</td></tr>" : "").append("</table></body></html>").toString();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    static String sql(String list) {
        String[] l = LISTS.get(list);
        if (l == null) throw new IllegalArgumentException("no list " + list);
        return l[0];
    }

    static String query(String list, String where, List<Object> args) throws SQLException {
        StringBuilder q = new StringBuilder(sql(list));
        JSONArray rules = where == null || where.isEmpty() ? null : JSON.parseObject(where).getJSONArray("rules");
        for (int i = 0; rules != null && i < rules.size(); i++) {
            JSONObject r = rules.getJSONObject(i);
            String op = r.getString("op"), v = r.getString("value");
            if ("sql".equals(op)) {
                q.append(" AND (").append(v).append(')');
                continue;
            }
            q.append(" AND ").append(column(list, r.getString("field")));
            if ("=".equals(op)) {
                q.append(" = ?");
                args.add(v);
            } else if ("like".equals(op)) {
                q.append(" LIKE ?");
                args.add("%" + v + "%");
            } else if ("in".equals(op)) {
                String[] vs = v.split(",");
                q.append(" IN (").append(marks(vs.length)).append(')');
                for (String s : vs) args.add(s.trim().replaceAll("^'|'$", ""));
            } else throw new IllegalArgumentException("op " + op);
        }
        return q.toString();
    }

    static List<Map<String, String>> list(String list, Map<String, String> p) throws SQLException {
        List<Object> args = new ArrayList<>();
        String q = query(list, p.get("where"), args), sort = p.get("sortname");
        q += " ORDER BY " + (sort == null || sort.isEmpty() ? LISTS.get(list)[1]
                : column(list, sort) + ("desc".equalsIgnoreCase(p.get("sortorder")) ? " DESC" : " ASC"));
        if (p.get("pagesize") != null) {
            int size = Integer.parseInt(p.get("pagesize")), page = Integer.parseInt(p.getOrDefault("page", "1"));
            q += " LIMIT " + size + " OFFSET " + Math.max(page - 1, 0) * size;
        }
        return rows(q, args.toArray());
    }

    static String column(String list, String f) throws SQLException {
        if (f == null || !f.matches("[A-Za-z0-9_.]+") || !cols(sql(list)).contains(f.substring(f.lastIndexOf('.') + 1).toLowerCase()))
            throw new IllegalArgumentException("no column " + f + " in " + list);
        return f;
    }

    static Set<String> cols(String sql) throws SQLException {
        Set<String> c = COLS.get(sql);
        if (c == null) {
            c = new HashSet<>();
            try (PreparedStatement st = db.prepareStatement(sql)) {
                ResultSetMetaData md = st.getMetaData();
                for (int i = 1; i <= md.getColumnCount(); i++) c.add(md.getColumnLabel(i).toLowerCase());
            }
            COLS.put(sql, c);
        }
        return c;
    }

    static List<Map<String, String>> rows(String sql, Object... args) throws SQLException {
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
            ResultSet rs = st.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            List<Map<String, String>> out = new ArrayList<>();
            while (rs.next()) {
                Map<String, String> row = new LinkedHashMap<>();
                for (int c = 1; c <= md.getColumnCount(); c++) row.put(md.getColumnLabel(c).toLowerCase(), rs.getString(c) == null ? "" : rs.getString(c));
                out.add(row);
            }
            return out;
        }
    }

    static Map<String, String> one(String sql, Object... args) throws SQLException {
        List<Map<String, String>> r = rows(sql, args);
        return r.isEmpty() ? null : r.get(0);
    }

    static void exec(String sql, Object... args) throws SQLException {
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
            st.executeUpdate();
        }
    }

    static String marks(int n) {
        return String.join(", ", Collections.nCopies(n, "?"));
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
