-- Tables of the assessment back end (SQL Server DDL).
-- Enum codes are int; Y/N flags are char(1); each tree keeps its root's parent_pk1 NULL.
create table qti_asi_data (
  pk1 int identity(1,1) not null primary key,
  parent_pk1 int null references qti_asi_data(pk1),
  plirid varchar(255) null,
  position int null,
  data varbinary(max) null,
  crsmain_pk1 int null,
  objectbank_pk1 int null,
  bbmd_asi_type int not null default 3,
  bbmd_assessmenttype int null,
  bbmd_sectiontype int null,
  bbmd_questiontype int null,
  bbmd_numbertype int null,
  bbmd_orientationtype int null,
  bbmd_negative_points_ind char(1) null default 'N',
  bbmd_partialcredit char(1) null,
  bbmd_date_added datetime not null default getdate(),
  bbmd_date_modified datetime not null default getdate(),
  bbmd_is_from_cartridge char(1) null default 'N',
  bbmd_is_disabled char(1) not null default 'N',
  bbmd_canvas_fullcrdt_ind char(1) null default 'N',
  bbmd_all_fullcredit_ind char(1) null default 'N',
  bbmd_keywords nvarchar(max) null,
  bbmd_is_extracredit char(1) null default 'N',
  bbmd_extra_credit_pts float null,
  qmd_absolutescore_max float null default 0,
  qmd_weighting float null default 0,
  title nvarchar(4000) null,
  description nvarchar(max) null);
create table qti_result_data (
  pk1 int identity(1,1) not null primary key,
  parent_pk1 int null references qti_result_data(pk1),
  qti_asi_data_pk1 int null references qti_asi_data(pk1),
  canvas_element_pk1 int null,
  asi_plirid varchar(255) null,
  asi_title nvarchar(4000) null,
  position int null,
  data varbinary(max) null,
  bbmd_resulttype int null default 3,
  bbmd_date_added datetime not null default getdate(),
  bbmd_date_modified datetime not null default getdate(),
  bbmd_grade nvarchar(255) null,
  bbmd_fullcredit_ind char(1) null default 'N');
create table category (
  pk1 int identity(1,1) not null primary key,
  crsmain_pk1 int null,
  category nvarchar(400) not null,
  category_type char(1) not null default 'C');
-- category_pk1 does not cascade: a category still linked to a question cannot be deleted.
create table item_category (
  pk1 int identity(1,1) not null primary key,
  qti_asi_data_pk1 int not null references qti_asi_data(pk1) on delete cascade,
  category_pk1 int not null references category(pk1),
  constraint item_category_uk unique (category_pk1, qti_asi_data_pk1));
-- question_pk1 holds a question, or a pool for a random block.
create table qti_block_mapping (
  pk1 int identity(1,1) not null primary key,
  question_block_pk1 int not null references qti_asi_data(pk1),
  question_pk1 int not null references qti_asi_data(pk1));
-- Tables of the wider product that the SQL names, with only the columns used.
create table course_assessment (
  pk1 int identity(1,1) not null primary key,
  crsmain_pk1 int null,
  qti_asi_data_pk1 int null);
create table association_entity (
  pk1 int identity(1,1) not null primary key,
  qti_asi_data_pk1 int null);
create table attempt (
  pk1 int identity(1,1) not null primary key,
  qti_result_data_pk1 int null);
