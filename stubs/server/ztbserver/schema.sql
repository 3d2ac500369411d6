-- Stand-in for the portal and manager servers' database (tests and local runs): tables, and views for the lists.
CREATE DOMAIN S AS VARCHAR DEFAULT '' CHECK (VALUE IS NOT NULL);
CREATE TABLE portal_user (pk_id VARCHAR PRIMARY KEY, account S, password S, type S, company_id S, experts_code S, user_name S,
  mobile S);
CREATE TABLE company (pk_id VARCHAR PRIMARY KEY, company_name S, role S, legal_person S, contact_phone S, company_address S,
  business_license_no S, organization_no S, register_money S, org_name S, state S, opinion S, user_pk S, create_time S,
  update_time S);
CREATE TABLE bid_agency (pk_id VARCHAR PRIMARY KEY, company_id S, specialty S, level S, level_name S, type S, state S, opinion S,
  create_time S, update_time S);
CREATE TABLE bid_project (pk_id VARCHAR PRIMARY KEY, project_no S, project_name S, company_id S, mode S, state S,
  proxy_company_id S, proxy_manager S, observer S, rule_flag S, create_time S, update_time S);
CREATE TABLE apply_company (pk_id VARCHAR PRIMARY KEY, project_id S, company_id S, user_id S, gg_pk_id S, buy_flag S,
  sign_up_time S);
CREATE TABLE content (pk_id VARCHAR PRIMARY KEY, title S, content S, state S, type S, origin_id S, org_code S, company_id S,
  project_plan_code S, publish_time S, add_time S, end_time S, apply_date S, open_date S);
CREATE TABLE flow_approve (pk_id VARCHAR PRIMARY KEY, source_pk_id S, check_project S, staff_name S, check_time S,
  check_result S, check_idea S);
CREATE TABLE bid_implementation_plan_backups (pk_id VARCHAR PRIMARY KEY, project_no S, company_id S, z_project_name S,
  project_type S, apply_time S, examine_state S, total_investment S, captial_source S, project_plan_code S, manager_name S,
  manager_mobile S, contact_name S, contact_mobile_phone S, way S, mode S, zx_bid_provide_data S, pb_wyh_formation_situation S,
  notice_publish_medium S, backups_opinion S);
CREATE TABLE experts (experts_code VARCHAR PRIMARY KEY, experts_name S, experts_state S, sexzh S, idnumber S, birthday S,
  nation S, mobile S, email S, company_name S, professional S, education S, finish_school S, finish_major S, address_name S,
  opinion S);
CREATE TABLE experts_major (experts_code S, major S, major_name S);
CREATE TABLE expert_leave (pk_id VARCHAR PRIMARY KEY, experts_code S, leave_day S, end_day S, leave_reason S, add_time S);
CREATE TABLE sys_user (pk_id VARCHAR PRIMARY KEY, account S, password S, staff_name S, role_pk S, observer_flag S);
-- Menu entries; a child names the list its screen shows and the where it sends (for remindMsg's counts).
CREATE TABLE sys_res (res_code VARCHAR PRIMARY KEY, res_name S, res_father S,
  sort_no INT DEFAULT 0 NOT NULL, list_name S, where_json S);
CREATE TABLE role_res (role_pk S, res_code S);

CREATE VIEW project_info AS SELECT p.*, c.company_name, a.company_name proxy_company_name, u.user_name proxy_manager_name
  FROM bid_project p LEFT JOIN company c ON c.pk_id = p.company_id LEFT JOIN company a ON a.pk_id = p.proxy_company_id
  LEFT JOIN portal_user u ON u.pk_id = p.proxy_manager;
CREATE VIEW content_info AS SELECT c.*, p.project_no, p.project_name, p.company_name, p.proxy_company_name
  FROM content c LEFT JOIN project_info p ON p.pk_id = c.origin_id;
CREATE VIEW apply_info AS SELECT a.pk_id, a.project_id, a.company_id, a.gg_pk_id, a.sign_up_time, c.company_name, u.user_name,
  u.mobile user_mobile, CASE a.buy_flag WHEN '1' THEN '报名' WHEN '2' THEN '购买' WHEN '3' THEN '投标' WHEN '4' THEN '中标' ELSE '' END buy_flag
  FROM apply_company a LEFT JOIN company c ON c.pk_id = a.company_id LEFT JOIN portal_user u ON u.pk_id = a.user_id;
CREATE VIEW agency_info AS SELECT a.*, c.company_name, c.legal_person, c.contact_phone, c.company_address, c.business_license_no,
  c.organization_no, c.org_name FROM bid_agency a JOIN company c ON c.pk_id = a.company_id;
CREATE VIEW experts_info AS SELECT e.*, CASE e.experts_state WHEN '1' THEN '待审核' WHEN '2' THEN '初审通过' WHEN '3' THEN '初审不通过'
  WHEN '4' THEN '复审通过' WHEN '5' THEN '复审不通过' WHEN '6' THEN '终审通过' WHEN '7' THEN '终审不通过' WHEN 'A' THEN '变更待审核'
  ELSE '' END statezh, (SELECT LISTAGG(m.major_name, ',') WITHIN GROUP (ORDER BY m.major) FROM experts_major m
  WHERE m.experts_code = e.experts_code) major_name FROM experts e;
