-- The rows the jobs need: code tables, error reasons and their messages. Run after schema.sql.

-- Code tables of the error handling lookups
INSERT INTO CDLANGTP (LANG_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) VALUES (100, 'English', 'English', CURRENT_TIMESTAMP);
INSERT INTO COMPONENTTYPE (COMPONENT_TYPE_ID, COMPON_TYPE_VALUE, DESCRIPTION, LAST_UPDATE_DT) VALUES
  (4, 'CodeTypeComponent', 'Code types', CURRENT_TIMESTAMP),
  (1076, 'DWLErrorHandlingComponent', 'Error handling', CURRENT_TIMESTAMP);
INSERT INTO CDERRTYPETP (ERR_TYPE_CD, LANG_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) VALUES
  ('FVERR', 100, 'Field validation error', NULL, CURRENT_TIMESTAMP),
  ('READERR', 100, 'Read error', NULL, CURRENT_TIMESTAMP),
  ('INSERR', 100, 'Insert error', NULL, CURRENT_TIMESTAMP),
  ('UPDERR', 100, 'Update error', NULL, CURRENT_TIMESTAMP),
  ('DKERR', 100, 'Duplicate key error', NULL, CURRENT_TIMESTAMP);
INSERT INTO CDERRSEVERITYTP (ERR_SEVERITY_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) VALUES
  (1, 100, 'Warning', NULL, CURRENT_TIMESTAMP),
  (9, 100, 'Error', NULL, CURRENT_TIMESTAMP);

-- Error reasons raised on the request path and by the error handling service, and their English
-- texts (each reason's message type has the reason's own number).
INSERT INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) VALUES
  (12, 100, 'A record with this primary key already exists.'),
  (20, 100, 'The last update date is required.'),
  (600, 100, 'The inquire-as-of date is not a valid date.'),
  (4911, 100, 'The response constructor could not be created.'),
  (4912, 100, 'No response constructor is configured for this request type.'),
  (4921, 100, 'The request could not be parsed.'),
  (4922, 100, 'No request parser is configured for this request type.'),
  (4928, 100, 'The admin service request could not be parsed: it is not well-formed or not valid.'),
  (4932, 100, 'The controller has no method for this transaction and its parameters.'),
  (5112, 100, 'The supplied primary key value is empty.'),
  (10201, 100, 'No record was found.'),
  (10202, 100, 'A required parameter is missing.'),
  (13500, 100, 'The error reason could not be added.'),
  (13501, 100, 'The error reason could not be read.'),
  (13502, 100, 'The error reason could not be updated.'),
  (13503, 100, 'The component type is not valid.'),
  (13504, 100, 'The error type is not valid.'),
  (13505, 100, 'The error message type is not valid.'),
  (13506, 100, 'The error severity type is not valid.'),
  (13507, 100, 'The error reason type code is required.'),
  (13508, 100, 'The error message type is required.'),
  (13514, 100, 'The error reason was not updated: it does not exist or another user changed it.'),
  (13516, 100, 'The component type code and value do not match.'),
  (13517, 100, 'The error message type code and value do not match.'),
  (13518, 100, 'The error severity type code and value do not match.'),
  (13700, 100, 'The last update date does not match the stored error reason.'),
  (13709, 100, 'The error reason to update was not found.');
INSERT INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) VALUES
  (12, 1075, 'DKERR', 12, 9, CURRENT_TIMESTAMP),
  (20, 1076, 'FVERR', 20, 9, CURRENT_TIMESTAMP),
  (600, 1075, 'READERR', 600, 9, CURRENT_TIMESTAMP),
  (4911, 107, 'READERR', 4911, 9, CURRENT_TIMESTAMP),
  (4912, 107, 'READERR', 4912, 9, CURRENT_TIMESTAMP),
  (4921, 106, 'READERR', 4921, 9, CURRENT_TIMESTAMP),
  (4922, 106, 'READERR', 4922, 9, CURRENT_TIMESTAMP),
  (4928, 106, 'READERR', 4928, 9, CURRENT_TIMESTAMP),
  (4932, 108, 'READERR', 4932, 9, CURRENT_TIMESTAMP),
  (5112, 117, 'FVERR', 5112, 9, CURRENT_TIMESTAMP),
  (10201, 1075, 'READERR', 10201, 9, CURRENT_TIMESTAMP),
  (10202, 111, 'READERR', 10202, 9, CURRENT_TIMESTAMP),
  (13500, 1075, 'INSERR', 13500, 9, CURRENT_TIMESTAMP),
  (13501, 1075, 'READERR', 13501, 9, CURRENT_TIMESTAMP),
  (13502, 1075, 'UPDERR', 13502, 9, CURRENT_TIMESTAMP),
  (13503, 1076, 'FVERR', 13503, 9, CURRENT_TIMESTAMP),
  (13504, 1076, 'FVERR', 13504, 9, CURRENT_TIMESTAMP),
  (13505, 1076, 'FVERR', 13505, 9, CURRENT_TIMESTAMP),
  (13506, 1076, 'FVERR', 13506, 9, CURRENT_TIMESTAMP),
  (13507, 1076, 'FVERR', 13507, 9, CURRENT_TIMESTAMP),
  (13508, 1076, 'FVERR', 13508, 9, CURRENT_TIMESTAMP),
  (13514, 1075, 'UPDERR', 13514, 9, CURRENT_TIMESTAMP),
  (13516, 1076, 'FVERR', 13516, 9, CURRENT_TIMESTAMP),
  (13517, 1076, 'FVERR', 13517, 9, CURRENT_TIMESTAMP),
  (13518, 1076, 'FVERR', 13518, 9, CURRENT_TIMESTAMP),
  (13700, 1075, 'UPDERR', 13700, 9, CURRENT_TIMESTAMP),
  (13709, 1075, 'UPDERR', 13709, 9, CURRENT_TIMESTAMP);
-- The example requests' error reasons use these message types.
INSERT INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) VALUES
  (99001, 100, 'The code type name is not known.'),
  (99002, 100, 'The code type has no entry for this language.');

-- Security (001 services/sec): its error reasons and their English texts.
INSERT INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) VALUES
  (12101, 100, 'The group profile could not be read.'),
  (12103, 100, 'The user access could not be added.'),
  (12104, 100, 'The group access could not be added.'),
  (12106, 100, 'The group accesses of the business transaction type could not be read.'),
  (12107, 100, 'The group accesses of the group profile could not be read.'),
  (12108, 100, 'The user accesses of the business transaction type could not be read.'),
  (12109, 100, 'The user accesses of the user profile could not be read.'),
  (12110, 100, 'The group access could not be read.'),
  (12111, 100, 'The user access could not be read.'),
  (12112, 100, 'The group access could not be updated.'),
  (12113, 100, 'The user access could not be updated.'),
  (12114, 100, 'The group profile could not be added.'),
  (12115, 100, 'The user profile could not be added.'),
  (12116, 100, 'The user group profile could not be added.'),
  (12117, 100, 'The group profile could not be updated.'),
  (12118, 100, 'The user profile could not be updated.'),
  (12119, 100, 'The user group profile could not be updated.'),
  (12122, 100, 'The user group profile could not be read.'),
  (12123, 100, 'The user profile could not be read.'),
  (13721, 100, 'The user group profile to update was not found.'),
  (13722, 100, 'The group profile to update was not found.'),
  (14100, 100, 'The active indicator must be Y or N.'),
  (14110, 100, 'The user access id is required.'),
  (14112, 100, 'The business transaction type code or value is required.'),
  (14113, 100, 'The active indicator is required.'),
  (14201, 100, 'The user id is required.'),
  (14202, 100, 'The user profile id is required.'),
  (14203, 100, 'The group profile id is required.'),
  (14204, 100, 'The group name is required.'),
  (14207, 100, 'The user group profile id is required.'),
  (14208, 100, 'The group access id is required.'),
  (14209, 100, 'A user profile with this user id already exists.'),
  (14210, 100, 'A group profile with this name already exists.');
INSERT INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) VALUES
  (12101, 1040, 'READERR', 12101, 9, CURRENT_TIMESTAMP),
  (12103, 1040, 'INSERR', 12103, 9, CURRENT_TIMESTAMP),
  (12104, 1040, 'INSERR', 12104, 9, CURRENT_TIMESTAMP),
  (12106, 1040, 'READERR', 12106, 9, CURRENT_TIMESTAMP),
  (12107, 1040, 'READERR', 12107, 9, CURRENT_TIMESTAMP),
  (12108, 1040, 'READERR', 12108, 9, CURRENT_TIMESTAMP),
  (12109, 1040, 'READERR', 12109, 9, CURRENT_TIMESTAMP),
  (12110, 1040, 'READERR', 12110, 9, CURRENT_TIMESTAMP),
  (12111, 1040, 'READERR', 12111, 9, CURRENT_TIMESTAMP),
  (12112, 1040, 'UPDERR', 12112, 9, CURRENT_TIMESTAMP),
  (12113, 1040, 'UPDERR', 12113, 9, CURRENT_TIMESTAMP),
  (12114, 1040, 'INSERR', 12114, 9, CURRENT_TIMESTAMP),
  (12115, 1040, 'INSERR', 12115, 9, CURRENT_TIMESTAMP),
  (12116, 1040, 'INSERR', 12116, 9, CURRENT_TIMESTAMP),
  (12117, 1040, 'UPDERR', 12117, 9, CURRENT_TIMESTAMP),
  (12118, 1040, 'UPDERR', 12118, 9, CURRENT_TIMESTAMP),
  (12119, 1040, 'UPDERR', 12119, 9, CURRENT_TIMESTAMP),
  (12122, 1040, 'READERR', 12122, 9, CURRENT_TIMESTAMP),
  (12123, 1040, 'READERR', 12123, 9, CURRENT_TIMESTAMP),
  (13721, 1040, 'UPDERR', 13721, 9, CURRENT_TIMESTAMP),
  (13722, 1040, 'UPDERR', 13722, 9, CURRENT_TIMESTAMP),
  (14100, 1090, 'FVERR', 14100, 9, CURRENT_TIMESTAMP),
  (14110, 1090, 'FVERR', 14110, 9, CURRENT_TIMESTAMP),
  (14112, 1090, 'FVERR', 14112, 9, CURRENT_TIMESTAMP),
  (14113, 1090, 'FVERR', 14113, 9, CURRENT_TIMESTAMP),
  (14201, 1093, 'FVERR', 14201, 9, CURRENT_TIMESTAMP),
  (14202, 1090, 'FVERR', 14202, 9, CURRENT_TIMESTAMP),
  (14203, 1089, 'FVERR', 14203, 9, CURRENT_TIMESTAMP),
  (14204, 1091, 'FVERR', 14204, 9, CURRENT_TIMESTAMP),
  (14207, 1092, 'FVERR', 14207, 9, CURRENT_TIMESTAMP),
  (14208, 1089, 'FVERR', 14208, 9, CURRENT_TIMESTAMP),
  (14209, 1093, 'FVERR', 14209, 9, CURRENT_TIMESTAMP),
  (14210, 1091, 'FVERR', 14210, 9, CURRENT_TIMESTAMP);

-- Code tables of the metadata
INSERT INTO CDDWLCOLUMNTP (DWLCOLUMN_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, DWLTABLE_NAME, LAST_UPDATE_DT) VALUES
  (1, 100, 'GROUP_NAME', 'Group name column', 'V_GROUP', CURRENT_TIMESTAMP),
  (2, 100, 'ELEMENT_NAME', 'Element name column', 'V_ELEMENT', CURRENT_TIMESTAMP);
INSERT INTO CDCARDINALITYTP (CARDINALITY_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) VALUES
  (1, 100, 'One', 'At most one value', CURRENT_TIMESTAMP),
  (2, 100, 'Many', 'Any number of values', CURRENT_TIMESTAMP);
INSERT INTO CDATTRIBUTETP (ATTRIBUTE_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) VALUES
  (1, 100, 'Required', 'The element must have a value', CURRENT_TIMESTAMP),
  (2, 100, 'Sensitive', 'The element holds private data', CURRENT_TIMESTAMP);
INSERT INTO CDDWLTABLETP (DWLTABLE_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) VALUES
  (1, 100, 'V_GROUP', 'Metadata groups', CURRENT_TIMESTAMP),
  (2, 100, 'V_ELEMENT', 'Metadata elements', CURRENT_TIMESTAMP);

-- Extension framework (ef): condition types (named as the extension handler's parameters),
-- condition values, assert rule types; its error reasons and their English texts.
INSERT INTO CDCONDITIONTP (CONDITION_TP_CD, NAME) VALUES
  (1, 'Action Category'), (2, 'Action Type'), (3, 'Transaction Type'), (4, 'Transaction Category'),
  (5, 'Trigger Type'), (6, 'Geographical Region'), (7, 'Line Of Business'), (8, 'Company');
INSERT INTO CDCONDITIONVALTP (COND_VAL_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, CONDITION_TP_CD, LAST_UPDATE_DT) VALUES
  (101, 100, 'addParty', 'Transaction addParty', 3, CURRENT_TIMESTAMP),
  (102, 100, 'updateParty', 'Transaction updateParty', 3, CURRENT_TIMESTAMP),
  (201, 100, 'add', 'Action category add', 1, CURRENT_TIMESTAMP),
  (202, 100, 'update', 'Action category update', 1, CURRENT_TIMESTAMP),
  (301, 100, 'pre', 'Before the transaction', 5, CURRENT_TIMESTAMP),
  (302, 100, 'post', 'After the transaction', 5, CURRENT_TIMESTAMP),
  (303, 100, 'all', 'Any trigger type', 5, CURRENT_TIMESTAMP);
INSERT INTO CDASSERTRULETP (ASSERT_RULE_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) VALUES
  (1, 100, 'Parameters', 'The extension parameters are asserted', CURRENT_TIMESTAMP),
  (2, 100, 'Object tree', 'The parameters and the objects they hold are asserted', CURRENT_TIMESTAMP);
INSERT INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) VALUES
  (10212, 100, 'The extension set could not be added.'),
  (10223, 100, 'The extension set could not be updated.'),
  (10234, 100, 'The extension set could not be read.'),
  (10245, 100, 'The extension sets could not be read.'),
  (10270, 100, 'The extension set condition value could not be added.'),
  (10271, 100, 'The extension set condition values could not be read.'),
  (10274, 100, 'The extension set condition value could not be read.'),
  (10276, 100, 'The extension set condition value could not be updated.'),
  (13707, 100, 'The extension set condition value to update does not exist.'),
  (13708, 100, 'The extension set to update does not exist.'),
  (13900, 100, 'The extension set name is required.'),
  (13901, 100, 'The assert rule type is required.'),
  (13903, 100, 'The assert rule type is not valid.'),
  (13905, 100, 'The inactive indicator must be Y or N.'),
  (13906, 100, 'The condition value type or the condition value is required.'),
  (13907, 100, 'The condition value does not match the condition value type.'),
  (13908, 100, 'The condition value type is not valid.'),
  (13909, 100, 'The condition value is not valid.'),
  (13910, 100, 'The extension set of the condition value is required.'),
  (13911, 100, 'The extension set of the condition value does not exist.'),
  (13912, 100, 'A Java class name or a rule set name is required.'),
  (13914, 100, 'The extension set of a condition value cannot be changed.'),
  (13915, 100, 'The condition value type of a condition value cannot be changed.');
INSERT INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) VALUES
  (10212, 115, 'INSERR', 10212, 9, CURRENT_TIMESTAMP),
  (10223, 115, 'UPDERR', 10223, 9, CURRENT_TIMESTAMP),
  (10234, 115, 'READERR', 10234, 9, CURRENT_TIMESTAMP),
  (10245, 115, 'READERR', 10245, 9, CURRENT_TIMESTAMP),
  (10270, 115, 'INSERR', 10270, 9, CURRENT_TIMESTAMP),
  (10271, 115, 'READERR', 10271, 9, CURRENT_TIMESTAMP),
  (10274, 115, 'READERR', 10274, 9, CURRENT_TIMESTAMP),
  (10276, 115, 'UPDERR', 10276, 9, CURRENT_TIMESTAMP),
  (13707, 115, 'UPDERR', 13707, 9, CURRENT_TIMESTAMP),
  (13708, 115, 'UPDERR', 13708, 9, CURRENT_TIMESTAMP),
  (13900, 1086, 'FVERR', 13900, 9, CURRENT_TIMESTAMP),
  (13901, 1086, 'FVERR', 13901, 9, CURRENT_TIMESTAMP),
  (13903, 1086, 'DIERR', 13903, 9, CURRENT_TIMESTAMP),
  (13905, 1086, 'FVERR', 13905, 9, CURRENT_TIMESTAMP),
  (13906, 1086, 'FVERR', 13906, 9, CURRENT_TIMESTAMP),
  (13907, 1086, 'DIERR', 13907, 9, CURRENT_TIMESTAMP),
  (13908, 1086, 'DIERR', 13908, 9, CURRENT_TIMESTAMP),
  (13909, 1086, 'DIERR', 13909, 9, CURRENT_TIMESTAMP),
  (13910, 1086, 'DIERR', 13910, 9, CURRENT_TIMESTAMP),
  (13911, 1086, 'DIERR', 13911, 9, CURRENT_TIMESTAMP),
  (13912, 1086, 'FVERR', 13912, 9, CURRENT_TIMESTAMP),
  (13914, 1086, 'FVERR', 13914, 9, CURRENT_TIMESTAMP),
  (13915, 1086, 'FVERR', 13915, 9, CURRENT_TIMESTAMP);

-- External rules: error reasons of the admin services (1094 component, 1095 validation)
INSERT INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) VALUES
  (13616, 100, 'The rule id is required: rule ids are not generated.'),
  (14300, 100, 'The external rule could not be added.'),
  (14301, 100, 'The external rule could not be updated.'),
  (14302, 100, 'The external rule could not be read.'),
  (14303, 100, 'The external rule implementation could not be added.'),
  (14304, 100, 'The external rule implementation could not be updated.'),
  (14305, 100, 'The external rule implementation could not be read.'),
  (14306, 100, 'The Java rule could not be added.'),
  (14307, 100, 'The Java rule could not be updated.'),
  (14308, 100, 'The Java rule could not be read.'),
  (14309, 100, 'The rule engine implementation could not be added.'),
  (14310, 100, 'The rule engine implementation could not be updated.'),
  (14311, 100, 'The rule engine implementation could not be read.'),
  (14312, 100, 'The external rules could not be read.'),
  (14313, 100, 'The implementation type code must be J (Java) or R (rule engine).'),
  (14314, 100, 'The external rule to update could not be read.'),
  (14320, 100, 'The rule id is required.'),
  (14321, 100, 'The rule description is required.'),
  (14322, 100, 'The last update date is not a valid date.'),
  (14323, 100, 'The rule in force indicator must be Y or N.'),
  (14324, 100, 'The implementation order must be a whole number.'),
  (14325, 100, 'The implementation id is required.'),
  (14326, 100, 'The created date is required and must be a valid date.'),
  (14327, 100, 'The Java class name is required.'),
  (14328, 100, 'The rule engine type is required.'),
  (14329, 100, 'The rule location is required.'),
  (14333, 100, 'The rule id must consist of digits only.'),
  (14338, 100, 'The rule usage value is not valid.'),
  (14339, 100, 'The rule usage type is not valid.'),
  (777773, 100, 'The rule engine implementation belongs to another rule.'),
  (777774, 100, 'The Java rule implementation belongs to another rule.');
INSERT INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) VALUES
  (13616, 1094, 'INSERR', 13616, 9, CURRENT_TIMESTAMP),
  (14300, 1094, 'INSERR', 14300, 9, CURRENT_TIMESTAMP),
  (14301, 1094, 'UPDERR', 14301, 9, CURRENT_TIMESTAMP),
  (14302, 1094, 'READERR', 14302, 9, CURRENT_TIMESTAMP),
  (14303, 1094, 'INSERR', 14303, 9, CURRENT_TIMESTAMP),
  (14304, 1094, 'UPDERR', 14304, 9, CURRENT_TIMESTAMP),
  (14305, 1094, 'READERR', 14305, 9, CURRENT_TIMESTAMP),
  (14306, 1094, 'INSERR', 14306, 9, CURRENT_TIMESTAMP),
  (14307, 1094, 'UPDERR', 14307, 9, CURRENT_TIMESTAMP),
  (14308, 1094, 'READERR', 14308, 9, CURRENT_TIMESTAMP),
  (14309, 1094, 'INSERR', 14309, 9, CURRENT_TIMESTAMP),
  (14310, 1094, 'UPDERR', 14310, 9, CURRENT_TIMESTAMP),
  (14311, 1094, 'READERR', 14311, 9, CURRENT_TIMESTAMP),
  (14312, 1094, 'READERR', 14312, 9, CURRENT_TIMESTAMP),
  (14313, 1095, 'FVERR', 14313, 9, CURRENT_TIMESTAMP),
  (14314, 1094, 'UPDERR', 14314, 9, CURRENT_TIMESTAMP),
  (14320, 1095, 'FVERR', 14320, 9, CURRENT_TIMESTAMP),
  (14321, 1095, 'FVERR', 14321, 9, CURRENT_TIMESTAMP),
  (14322, 1095, 'FVERR', 14322, 9, CURRENT_TIMESTAMP),
  (14323, 1095, 'FVERR', 14323, 9, CURRENT_TIMESTAMP),
  (14324, 1095, 'FVERR', 14324, 9, CURRENT_TIMESTAMP),
  (14325, 1095, 'FVERR', 14325, 9, CURRENT_TIMESTAMP),
  (14326, 1095, 'FVERR', 14326, 9, CURRENT_TIMESTAMP),
  (14327, 1095, 'FVERR', 14327, 9, CURRENT_TIMESTAMP),
  (14328, 1095, 'FVERR', 14328, 9, CURRENT_TIMESTAMP),
  (14329, 1095, 'FVERR', 14329, 9, CURRENT_TIMESTAMP),
  (14333, 1095, 'FVERR', 14333, 9, CURRENT_TIMESTAMP),
  (14338, 1095, 'FVERR', 14338, 9, CURRENT_TIMESTAMP),
  (14339, 1095, 'FVERR', 14339, 9, CURRENT_TIMESTAMP),
  (777773, 1095, 'FVERR', 777773, 9, CURRENT_TIMESTAMP),
  (777774, 1095, 'FVERR', 777774, 9, CURRENT_TIMESTAMP);
-- inquiry level and filter checks that other admin services share: merged, not inserted
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10801, 100, 'The inquiry level is not valid.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10801, 1094, 'READERR', 10801, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10802, 100, 'The filter must be ACTIVE, INACTIVE or ALL.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10802, 1094, 'READERR', 10802, 9, CURRENT_TIMESTAMP);
-- Products: the product relationship types and the error reasons of the product component (120)
INSERT INTO CDPRODRELTP (PROD_REL_TP_CD, LANG_TP_CD, NAME, FROM_TO_NAME, TO_FROM_NAME, DESCRIPTION, LAST_UPDATE_DT) VALUES
  (1, 100, 'Bundle', 'contains', 'is part of', 'One product contains the other', CURRENT_TIMESTAMP),
  (2, 100, 'Replacement', 'replaces', 'is replaced by', 'One product replaces the other', CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (109, 100, 'The record was changed by another user: its last update date does not match.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (109, 120, 'UPDERR', 109, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10226, 100, 'The product could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10226, 120, 'READERR', 10226, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10400, 100, 'The product could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10400, 120, 'INSERR', 10400, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10401, 100, 'The product relationship could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10401, 120, 'INSERR', 10401, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10402, 100, 'The product could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10402, 120, 'UPDERR', 10402, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10403, 100, 'The product relationship could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10403, 120, 'UPDERR', 10403, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10404, 100, 'The products or product relationships could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10404, 120, 'READERR', 10404, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10405, 100, 'The product type was not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10405, 120, 'READERR', 10405, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10406, 100, 'Products with the same product type code are not consistent.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10406, 120, 'FVERR', 10406, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10407, 100, 'The product relationships are not consistent.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10407, 120, 'DIERR', 10407, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10409, 100, 'A product relationship must have its product at one of its ends.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10409, 120, 'DIERR', 10409, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10410, 100, 'The product name is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10410, 120, 'FVERR', 10410, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10411, 100, 'The product language is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10411, 120, 'FVERR', 10411, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10412, 100, 'The product type code is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10412, 120, 'FVERR', 10412, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10413, 100, 'The start date of the product relationship is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10413, 120, 'FVERR', 10413, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10414, 100, 'The start date of the product relationship is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10414, 120, 'FVERR', 10414, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10415, 100, 'The product relationship type is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10415, 120, 'FVERR', 10415, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10416, 100, 'The end date must be after the start date.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10416, 120, 'FVERR', 10416, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10417, 100, 'The product relationship type code and names do not match.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10417, 120, 'FVERR', 10417, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10418, 100, 'A product type cannot be related to itself.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10418, 120, 'FVERR', 10418, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10419, 100, 'The product type already exists.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10419, 120, 'INSERR', 10419, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10420, 100, 'The product relationship type is not valid.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10420, 120, 'FVERR', 10420, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10421, 100, 'The language type code and value do not match.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10421, 120, 'DIERR', 10421, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10422, 100, 'The language type is not valid.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10422, 120, 'DIERR', 10422, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10423, 100, 'The from product type of the relationship does not exist.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10423, 120, 'UPDERR', 10423, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10424, 100, 'The to product type of the relationship does not exist.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10424, 120, 'UPDERR', 10424, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (13611, 100, 'The product relationship type is not valid.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (13611, 120, 'FVERR', 13611, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (40623, 100, 'The product to update was not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (40623, 120, 'UPDERR', 40623, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (40624, 100, 'The product relationship to update was not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (40624, 120, 'UPDERR', 40624, 9, CURRENT_TIMESTAMP);
-- Inquiry SQL generation (ots): the shipped metadata of the TCRM groups the SQL builders know, their
-- columns, their aliases for the data owner MDM-OTS, and the error reasons of SQL generation
INSERT INTO CDDWLCOLUMNTP (DWLCOLUMN_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, DWLTABLE_NAME, LAST_UPDATE_DT) VALUES
  (2001, 100, 'BIRTH_DT', 'Birth date of a person', 'PERSON', CURRENT_TIMESTAMP),
  (2002, 100, 'LAST_NAME', 'Last name of a person name', 'PERSONNAME', CURRENT_TIMESTAMP),
  (2003, 100, 'GIVEN_NAME_ONE', 'First given name of a person name', 'PERSONNAME', CURRENT_TIMESTAMP),
  (2004, 100, 'ESTABLISHED_DT', 'Date an organization was established', 'ORG', CURRENT_TIMESTAMP),
  (2005, 100, 'ORG_NAME', 'Name of an organization', 'ORGNAME', CURRENT_TIMESTAMP),
  (2006, 100, 'BRAND_NAME', 'Brand name of a contract', 'CONTRACT', CURRENT_TIMESTAMP),
  (2007, 100, 'CONTR_COMPONENT_ID', 'Id of a contract component', 'CONTRACTCOMPONENT', CURRENT_TIMESTAMP),
  (2008, 100, 'NAME', 'Name of a product', 'PRODUCT', CURRENT_TIMESTAMP),
  (2009, 100, 'IDENTIFIER_DESC', 'Description of a product identifier', 'PRODUCTIDENTIFIER', CURRENT_TIMESTAMP);
INSERT INTO V_GROUP (APPLICATION, GROUP_NAME, OBJECT_NAME, TABLE_NAME, XML_TAG_NAME, LAST_UPDATE_DT) VALUES
  ('TCRM', 'Person', 'com.dalmeto.party.PersonBObj', 'PERSON', 'PersonBObj', CURRENT_TIMESTAMP),
  ('TCRM', 'PersonName', 'com.dalmeto.party.PersonNameBObj', 'PERSONNAME', 'PersonNameBObj', CURRENT_TIMESTAMP),
  ('TCRM', 'Organization', 'com.dalmeto.party.OrganizationBObj', 'ORG', 'OrganizationBObj', CURRENT_TIMESTAMP),
  ('TCRM', 'OrganizationName', 'com.dalmeto.party.OrganizationNameBObj', 'ORGNAME', 'OrganizationNameBObj', CURRENT_TIMESTAMP),
  ('TCRM', 'Contract', 'com.dalmeto.contract.ContractBObj', 'CONTRACT', 'ContractBObj', CURRENT_TIMESTAMP),
  ('TCRM', 'ContractComponent', 'com.dalmeto.contract.ContractComponentBObj', 'CONTRACTCOMPONENT', 'ContractComponentBObj', CURRENT_TIMESTAMP),
  ('TCRM', 'ProductBObj', 'com.dalmeto.product.ProductBObj', 'PRODUCT', 'ProductBObj', CURRENT_TIMESTAMP),
  ('TCRM', 'ProductIdentifierBObj', 'com.dalmeto.product.ProductIdentifierBObj', 'PRODUCTIDENTIFIER', 'ProductIdentifierBObj', CURRENT_TIMESTAMP);
INSERT INTO V_ELEMENT (APPLICATION, GROUP_NAME, ELEMENT_NAME, ATTRIBUTE_NAME, COLUMN_NAME, LAST_UPDATE_DT, RESPONSE_ORDER, DWLCOLUMN_TP_CD) VALUES
  ('TCRM', 'Person', 'BirthDate', 'birthDate', 'BIRTH_DT', CURRENT_TIMESTAMP, 1, 2001),
  ('TCRM', 'PersonName', 'LastName', 'lastName', 'LAST_NAME', CURRENT_TIMESTAMP, 1, 2002),
  ('TCRM', 'PersonName', 'GivenNameOne', 'givenNameOne', 'GIVEN_NAME_ONE', CURRENT_TIMESTAMP, 2, 2003),
  ('TCRM', 'Organization', 'EstablishedDate', 'establishedDate', 'ESTABLISHED_DT', CURRENT_TIMESTAMP, 1, 2004),
  ('TCRM', 'OrganizationName', 'OrganizationName', 'organizationName', 'ORG_NAME', CURRENT_TIMESTAMP, 1, 2005),
  ('TCRM', 'Contract', 'BrandName', 'brandName', 'BRAND_NAME', CURRENT_TIMESTAMP, 1, 2006),
  ('TCRM', 'ContractComponent', 'ContractComponentId', 'contractComponentId', 'CONTR_COMPONENT_ID', CURRENT_TIMESTAMP, 1, 2007),
  ('TCRM', 'ProductBObj', 'Name', 'name', 'NAME', CURRENT_TIMESTAMP, 1, 2008),
  ('TCRM', 'ProductIdentifierBObj', 'IdentifierDescription', 'identifierDescription', 'IDENTIFIER_DESC', CURRENT_TIMESTAMP, 1, 2009);
INSERT INTO DATAOWNER (DATA_OWNER_ID, DATA_OWNER_NAME) VALUES (1, 'MDM-OTS');
INSERT INTO GROUPALIAS (APPLICATION, GROUP_NAME, DATA_OWNER_ID, GROUP_ALIAS_NAME) VALUES
  ('TCRM', 'Person', 1, 'P'), ('TCRM', 'PersonName', 1, 'PN'), ('TCRM', 'Organization', 1, 'O'),
  ('TCRM', 'OrganizationName', 1, 'ON'), ('TCRM', 'Contract', 1, 'C'), ('TCRM', 'ContractComponent', 1, 'CC'),
  ('TCRM', 'ProductBObj', 1, 'PR'), ('TCRM', 'ProductIdentifierBObj', 1, 'PI');
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (8804, 100, 'The business transaction has no response group, so no inquiry SQL can be generated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (8804, 1078, 'DIERR', 8804, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (4929, 100, 'The group of the inquiry level is not the response group of the business transaction.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (4929, 1078, 'FVERR', 4929, 9, CURRENT_TIMESTAMP);

-- Code types and the admin code tables: a second language, and the error reasons they raise
MERGE INTO CDLANGTP (LANG_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) KEY (LANG_TP_CD) VALUES (200, 'French', 'French', CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (2, 100, 'No record of this code type was found.');
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (430, 100, 'The code type is not known.');
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (4936, 100, 'The language of the code is not known.');
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (13600, 100, 'The code could not be added.');
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (13601, 100, 'The code could not be updated.');
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (13606, 100, 'The codes could not be read.');
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (13609, 100, 'The code is missing, or a language was given for a code table without languages.');
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (13610, 100, 'The code table or the language is not known.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (2, 4, 'READERR', 2, 9, CURRENT_TIMESTAMP);
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (430, 4, 'FVERR', 430, 9, CURRENT_TIMESTAMP);
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (4936, 1077, 'FVERR', 4936, 9, CURRENT_TIMESTAMP);
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (13600, 1077, 'INSERR', 13600, 9, CURRENT_TIMESTAMP);
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (13601, 1077, 'UPDERR', 13601, 9, CURRENT_TIMESTAMP);
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (13606, 1077, 'READERR', 13606, 9, CURRENT_TIMESTAMP);
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (13609, 4, 'FVERR', 13609, 9, CURRENT_TIMESTAMP);
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (13610, 4, 'FVERR', 13610, 9, CURRENT_TIMESTAMP);

-- Transaction metadata and the transaction audit log: the product, business transaction types
-- (1 and 2 are also used by the security part), internal transaction types, request parameter
-- types; error reasons of the business transaction validations.
INSERT INTO CDDWLPRODUCTTP (DWL_PROD_TP_CD, DWL_PROD_NAME, DESCRIPTION, LAST_UPDATE_DT) VALUES
  (1, 'DWLAdminServices', 'The administration services', CURRENT_TIMESTAMP);
MERGE INTO CDBUSINESSTXTP (BUSINESS_TX_TP_CD, NAME, DESCRIPTION, TX_LOG_IND, TX_OBJECT_TP, LAST_UPDATE_DT, DWL_PROD_TP_CD) KEY (BUSINESS_TX_TP_CD) VALUES
  (1, 'addErrorReason', 'Adds an error reason', 'N', 'P', CURRENT_TIMESTAMP, 1);
MERGE INTO CDBUSINESSTXTP (BUSINESS_TX_TP_CD, NAME, DESCRIPTION, TX_LOG_IND, TX_OBJECT_TP, LAST_UPDATE_DT, DWL_PROD_TP_CD) KEY (BUSINESS_TX_TP_CD) VALUES
  (2, 'getErrorReason', 'Reads an error reason', 'N', 'I', CURRENT_TIMESTAMP, 1);
INSERT INTO CDINTERNALTXNTP (INTERNAL_BUS_TX_TP, NAME, DESCRIPTION, COMPONENT_TYPE_ID, LAST_UPDATE_DT) VALUES
  (501, 'addErrorReason_COMPONENT', 'Adds the error reason row', 1076, CURRENT_TIMESTAMP),
  (502, 'getErrorReason_COMPONENT', 'Reads the error reason row', 1076, CURRENT_TIMESTAMP),
  (503, 'addBusinessTransaction_COMPONENT', 'Adds the business transaction row', NULL, CURRENT_TIMESTAMP),
  (504, 'addBusinessInternalTransaction_COMPONENT', 'Adds the internal transaction row', NULL, CURRENT_TIMESTAMP);
INSERT INTO CDTXPARAMTP (TX_PARAM_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) VALUES
  (1, 'String', 'A text parameter', CURRENT_TIMESTAMP),
  (2, 'Long', 'A number parameter', CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (18001, 100, 'The product of the business transaction is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (18001, 4010, 'FVERR', 18001, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (18101, 100, 'The business transaction type is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (18101, 4012, 'FVERR', 18101, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (18201, 100, 'The business transaction name is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (18201, 4010, 'FVERR', 18201, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (18301, 100, 'The transaction object type (P, S or I) is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (18301, 4010, 'FVERR', 18301, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (606, 100, 'The business transaction type and its name do not match a known type.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (606, 4012, 'FVERR', 606, 9, CURRENT_TIMESTAMP);
-- Access tokens (001 services/accessToken, 008 accessToken.AccessTokenEnabler): error reasons, merged
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (102, 100, 'The end date must not be earlier than the start date.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (102, 4036, 'FVERR', 102, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (604, 100, 'The filter must be ACTIVE, INACTIVE or ALL.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (604, 4035, 'READERR', 604, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (895, 100, 'The filter is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (895, 4035, 'READERR', 895, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5232, 100, 'The start date is not a valid date.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5232, 4036, 'DIERR', 5232, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5233, 100, 'The end date is not a valid date.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5233, 4036, 'DIERR', 5233, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14205, 100, 'The user profile id of the user access token is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14205, 4036, 'FVERR', 14205, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35801, 100, 'The access token could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35801, 4035, 'READERR', 35801, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35802, 100, 'The user access token could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35802, 4035, 'READERR', 35802, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35803, 100, 'The user access token could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35803, 4035, 'INSERR', 35803, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35804, 100, 'The group access token could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35804, 4035, 'INSERR', 35804, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35805, 100, 'The group access token could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35805, 4035, 'READERR', 35805, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35806, 100, 'The user access tokens of the user could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35806, 4035, 'READERR', 35806, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35807, 100, 'The group access tokens of the group could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35807, 4035, 'READERR', 35807, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35808, 100, 'The user access token id is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35808, 4035, 'READERR', 35808, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35809, 100, 'The group access token id is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35809, 4035, 'READERR', 35809, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35810, 100, 'The user id is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35810, 4035, 'READERR', 35810, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35811, 100, 'The group name is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35811, 4035, 'READERR', 35811, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35812, 100, 'The access token could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35812, 4035, 'INSERR', 35812, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35813, 100, 'The access token could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35813, 4035, 'UPDERR', 35813, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35814, 100, 'The user access token could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35814, 4035, 'UPDERR', 35814, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35815, 100, 'The group access token could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35815, 4035, 'UPDERR', 35815, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35816, 100, 'The access tokens could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35816, 4035, 'READERR', 35816, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35901, 100, 'The access token does not exist.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35901, 4036, 'FVERR', 35901, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35902, 100, 'The default access token indicator is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35902, 4036, 'FVERR', 35902, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35903, 100, 'The access token id is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35903, 4036, 'FVERR', 35903, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35904, 100, 'The user profile does not exist.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35904, 4036, 'FVERR', 35904, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35905, 100, 'The access token has ended.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35905, 4036, 'FVERR', 35905, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35906, 100, 'The access token is already linked to this profile.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35906, 4036, 'FVERR', 35906, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35907, 100, 'The profile already has an active default access token.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35907, 4036, 'FVERR', 35907, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35908, 100, 'The group profile does not exist.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35908, 4038, 'FVERR', 35908, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (35909, 100, 'The indicator must be Y or N.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (35909, 4036, 'FVERR', 35909, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (36003, 100, 'The global access token indicator is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (36003, 4037, 'FVERR', 36003, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (36103, 100, 'The id of the access token link to update is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (36103, 4036, 'FVERR', 36103, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (36601, 100, 'The control of the object within the request could not be found for access tokens.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (36601, 4043, 'READERR', 36601, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (36602, 100, 'The access tokens of the requester could not be retrieved.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (36602, 4043, 'READERR', 36602, 9, CURRENT_TIMESTAMP);
-- Rules of visibility: code tables
INSERT INTO CDACCESSORTP (ACCESSOR_TP_CD, LANG_TP_CD, NAME, LAST_UPDATE_DT) VALUES (1, 100, 'User', CURRENT_TIMESTAMP), (2, 100, 'Group', CURRENT_TIMESTAMP);
INSERT INTO CDACCESSORKEYTP (ACCESSOR_KEY_TP_CD, LANG_TP_CD, NAME, LAST_UPDATE_DT) VALUES (1, 100, 'UserId', CURRENT_TIMESTAMP), (2, 100, 'GroupName', CURRENT_TIMESTAMP);
INSERT INTO CDPERMISSIONTP (PERMISSION_TP_CD, LANG_TP_CD, NAME, LAST_UPDATE_DT) VALUES (1, 100, 'Allow', CURRENT_TIMESTAMP), (2, 100, 'Deny', CURRENT_TIMESTAMP);
INSERT INTO CDDATAACTIONTP (DATA_ACTION_TP_CD, LANG_TP_CD, NAME, LAST_UPDATE_DT) VALUES (1, 100, 'View', CURRENT_TIMESTAMP), (2, 100, 'Add', CURRENT_TIMESTAMP), (3, 100, 'Update', CURRENT_TIMESTAMP);
INSERT INTO CDOPERATORTP (OPERATOR_TP_CD, LANG_TP_CD, NAME, LAST_UPDATE_DT) VALUES (1, 100, 'Equals', CURRENT_TIMESTAMP), (2, 100, 'NotEquals', CURRENT_TIMESTAMP);
INSERT INTO CDOPERANDTP (OPERAND_TP_CD, LANG_TP_CD, NAME, LAST_UPDATE_DT) VALUES (1, 100, 'Constant', CURRENT_TIMESTAMP), (2, 100, 'Parameter', CURRENT_TIMESTAMP);
INSERT INTO CDFAILACTIONTP (FAIL_ACTION_TP_CD, LANG_TP_CD, NAME, LAST_UPDATE_DT) VALUES (1, 100, 'Reject', CURRENT_TIMESTAMP), (2, 100, 'Mask', CURRENT_TIMESTAMP);
INSERT INTO CDCONSTRAINTTP (CONSTRAINT_TP_CD, LANG_TP_CD, NAME, LAST_UPDATE_DT) VALUES (1, 100, 'Field', CURRENT_TIMESTAMP), (2, 100, 'Rule', CURRENT_TIMESTAMP);
INSERT INTO CDPARAMTP (PARAM_TP_CD, LANG_TP_CD, NAME, LAST_UPDATE_DT) VALUES (1, 100, 'Value', CURRENT_TIMESTAMP), (2, 100, 'Region', CURRENT_TIMESTAMP);
-- Validations (ev, component 116): its error reasons and their English texts
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10249, 100, 'The element parameter could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10249, 116, 'READERR', 10249, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10250, 100, 'The element parameters could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10250, 116, 'READERR', 10250, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10251, 100, 'The group parameter could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10251, 116, 'READERR', 10251, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10252, 100, 'The group parameters could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10252, 116, 'READERR', 10252, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10253, 100, 'The element validation could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10253, 116, 'READERR', 10253, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10254, 100, 'The element validations could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10254, 116, 'READERR', 10254, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10255, 100, 'The group validation could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10255, 116, 'READERR', 10255, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10256, 100, 'The group validations could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10256, 116, 'READERR', 10256, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10257, 100, 'The validation function could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10257, 116, 'READERR', 10257, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10258, 100, 'The validation functions could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10258, 116, 'READERR', 10258, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10259, 100, 'The validation transaction could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10259, 116, 'READERR', 10259, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10260, 100, 'The validation transactions could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10260, 116, 'READERR', 10260, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10261, 100, 'The group parameter could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10261, 116, 'INSERR', 10261, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10262, 100, 'The group parameter could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10262, 116, 'UPDERR', 10262, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10263, 100, 'The element validations could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10263, 116, 'INSERR', 10263, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10264, 100, 'The element validations could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10264, 116, 'UPDERR', 10264, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10265, 100, 'The validation could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10265, 116, 'INSERR', 10265, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10266, 100, 'The validation was not updated: it does not exist or another user changed it.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10266, 116, 'UPDERR', 10266, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10267, 100, 'The element parameter could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10267, 116, 'INSERR', 10267, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10268, 100, 'The element parameter could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10268, 116, 'UPDERR', 10268, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10283, 100, 'The group validations could not be updated: the application and group name are required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10283, 116, 'UPDERR', 10283, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10284, 100, 'The group validations could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10284, 116, 'INSERR', 10284, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10285, 100, 'The validation parameter could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10285, 116, 'READERR', 10285, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10286, 100, 'The validation parameters could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10286, 116, 'READERR', 10286, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10287, 100, 'The validation function could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10287, 116, 'INSERR', 10287, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10288, 100, 'The validation function could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10288, 116, 'UPDERR', 10288, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10289, 100, 'The validation transaction could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10289, 116, 'INSERR', 10289, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10290, 100, 'The validation transaction could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10290, 116, 'UPDERR', 10290, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10292, 100, 'The validation parameter could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10292, 116, 'READERR', 10292, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10293, 100, 'The validation parameters could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10293, 116, 'READERR', 10293, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10294, 100, 'The validation could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10294, 116, 'READERR', 10294, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10295, 100, 'The validations could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10295, 116, 'READERR', 10295, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10296, 100, 'The validations could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10296, 116, 'UPDERR', 10296, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (10297, 100, 'The validations could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (10297, 116, 'INSERR', 10297, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (13711, 100, 'The element validation to update was not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (13711, 116, 'UPDERR', 13711, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (13714, 100, 'The group validation to update was not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (13714, 116, 'UPDERR', 13714, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (43092, 100, 'The validation parameter could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (43092, 116, 'UPDERR', 43092, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (43901, 100, 'The validation parameter could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (43901, 116, 'INSERR', 43901, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (44001, 100, 'The validation could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (44001, 116, 'INSERR', 44001, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (44002, 100, 'The validation could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (44002, 116, 'UPDERR', 44002, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (44003, 100, 'The validation to update was not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (44003, 116, 'UPDERR', 44003, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41601, 100, 'The application is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41601, 116, 'FVERR', 41601, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41602, 100, 'The group name is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41602, 116, 'FVERR', 41602, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41603, 100, 'The element name is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41603, 116, 'FVERR', 41603, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41604, 100, 'The transaction type is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41604, 116, 'FVERR', 41604, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41605, 100, 'The function name is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41605, 116, 'FVERR', 41605, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41606, 100, 'The validation code is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41606, 116, 'FVERR', 41606, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41607, 100, 'The parameter type is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41607, 116, 'FVERR', 41607, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41608, 100, 'The parameter value is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41608, 116, 'FVERR', 41608, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41609, 100, 'The target id is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41609, 116, 'FVERR', 41609, 9, CURRENT_TIMESTAMP);
-- Inquiry SQL generation (ots): the types of the stored inquiry SQL, and the inquiry business
-- transactions whose response groups the generated SQL is for
INSERT INTO CDINQLVLQUERYTP (INQLVLQUERY_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) VALUES
  (1, 100, 'Base', 'SQL over the base tables', CURRENT_TIMESTAMP),
  (2, 100, 'History', 'SQL over the history tables', CURRENT_TIMESTAMP);
MERGE INTO CDBUSINESSTXTP (BUSINESS_TX_TP_CD, NAME, DESCRIPTION, TX_LOG_IND, TX_OBJECT_TP, LAST_UPDATE_DT) KEY (BUSINESS_TX_TP_CD) VALUES
  (92001, 'getPerson', 'Reads a person', 'N', 'I', CURRENT_TIMESTAMP),
  (92002, 'getOrganization', 'Reads an organization', 'N', 'I', CURRENT_TIMESTAMP),
  (92003, 'getContract', 'Reads a contract', 'N', 'I', CURRENT_TIMESTAMP),
  (92004, 'getProduct', 'Reads a product', 'N', 'I', CURRENT_TIMESTAMP);
INSERT INTO BUSINESSTXREQRESP (BUSTX_REQRESP_ID, BUSINESS_TX_TP_CD, APPLICATION, GROUP_NAME, REQ_RESP_IND, COLLECTION_IND, LAST_UPDATE_DT) VALUES
  (92001, 92001, 'TCRM', 'Person', 'O', 'N', CURRENT_TIMESTAMP),
  (92002, 92002, 'TCRM', 'Organization', 'O', 'N', CURRENT_TIMESTAMP),
  (92003, 92003, 'TCRM', 'Contract', 'O', 'N', CURRENT_TIMESTAMP),
  (92004, 92004, 'TCRM', 'ProductBObj', 'O', 'N', CURRENT_TIMESTAMP);
-- Hierarchies (007 hierarchy): hierarchy types, node designations, error reasons and their texts
INSERT INTO CDHIERARCHYTP (HIERARCHY_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) VALUES
  (1, 100, 'Organization', 'Units of an organization', CURRENT_TIMESTAMP),
  (2, 100, 'Sales territory', 'Regions and their districts', CURRENT_TIMESTAMP);
INSERT INTO CDNODEDESIGTP (NODEDESIG_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) VALUES
  (1, 100, 'Head office', NULL, CURRENT_TIMESTAMP),
  (2, 100, 'Branch', NULL, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (894, 100, 'The inquiry level must be 0 or 1.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (894, 1045, 'READERR', 894, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11901, 100, 'The hierarchy could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11901, 1045, 'READERR', 11901, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11903, 100, 'The hierarchy node could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11903, 1045, 'READERR', 11903, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11904, 100, 'The hierarchy relationship could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11904, 1045, 'READERR', 11904, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11905, 100, 'The hierarchy ultimate parent could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11905, 1045, 'READERR', 11905, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11906, 100, 'The hierarchy type is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11906, 1045, 'FVERR', 11906, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11907, 100, 'The hierarchy type is not known.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11907, 1045, 'DIERR', 11907, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11908, 100, 'The hierarchy name is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11908, 1045, 'FVERR', 11908, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11909, 100, 'The hierarchy of the node is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11909, 1045, 'FVERR', 11909, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11910, 100, 'The entity name of the node is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11910, 1045, 'FVERR', 11910, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11911, 100, 'The entity instance of the node is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11911, 1045, 'FVERR', 11911, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11912, 100, 'The end date is before the start date.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11912, 1045, 'FVERR', 11912, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11913, 100, 'The hierarchy node is not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11913, 1045, 'DIERR', 11913, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11914, 100, 'The node designation type is not known.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11914, 1045, 'DIERR', 11914, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11915, 100, 'The hierarchy of the node is not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11915, 1045, 'DIERR', 11915, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11916, 100, 'A node cannot be its own parent.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11916, 1045, 'FVERR', 11916, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11921, 100, 'The node has no hierarchy.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11921, 1045, 'READERR', 11921, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11922, 100, 'The hierarchy could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11922, 1045, 'INSERR', 11922, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11923, 100, 'The hierarchy could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11923, 1045, 'UPDERR', 11923, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11924, 100, 'The hierarchy node could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11924, 1045, 'INSERR', 11924, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11925, 100, 'The hierarchy node could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11925, 1045, 'UPDERR', 11925, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11926, 100, 'The hierarchy relationship could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11926, 1045, 'INSERR', 11926, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11927, 100, 'The hierarchy relationship could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11927, 1045, 'UPDERR', 11927, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11928, 100, 'The hierarchy ultimate parent could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11928, 1045, 'INSERR', 11928, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11929, 100, 'The hierarchy ultimate parent could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11929, 1045, 'UPDERR', 11929, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11931, 100, 'The key of the record to update is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11931, 1045, 'DIERR', 11931, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11932, 100, 'The node of the ultimate parent is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11932, 1045, 'DIERR', 11932, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11933, 100, 'The parent node of the relationship is not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11933, 1045, 'DIERR', 11933, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11934, 100, 'The child node of the relationship is not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11934, 1045, 'DIERR', 11934, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11935, 100, 'The parent node of the relationship is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11935, 1045, 'DIERR', 11935, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11936, 100, 'The child node of the relationship is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11936, 1045, 'DIERR', 11936, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11939, 100, 'The nodes of the relationship are not in the same hierarchy.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11939, 1045, 'DIERR', 11939, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11940, 100, 'The relationship would make a node its own ancestor.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11940, 1045, 'DIERR', 11940, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11941, 100, 'An ultimate parent cannot be the child of a relationship.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11941, 1045, 'DIERR', 11941, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11942, 100, 'The node is already an ultimate parent.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11942, 1045, 'DIERR', 11942, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11947, 100, 'The stored hierarchy relationship could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11947, 1045, 'UPDERR', 11947, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11948, 100, 'The stored hierarchy ultimate parent could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11948, 1045, 'UPDERR', 11948, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11949, 100, 'The stored hierarchy node could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11949, 1045, 'UPDERR', 11949, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11950, 100, 'The stored hierarchy could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11950, 1045, 'UPDERR', 11950, 9, CURRENT_TIMESTAMP);
-- The audit log settings of the internal transactions of the business transactions 1 and 2
INSERT INTO BUSINTERNALTXN (BUS_INTERN_TXN_ID, BUSINESS_TX_TP_CD, INTERNAL_BUS_TX_TP, INT_TX_LOG_IND, LAST_UPDATE_DT) VALUES
  (9001, 1, 501, 'N', CURRENT_TIMESTAMP),
  (9002, 1, 502, 'N', CURRENT_TIMESTAMP),
  (9003, 2, 502, 'N', CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (17111, 100, 'The group has no SQL metadata, so no inquiry SQL can be generated for it.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (17111, 1078, 'DIERR', 17111, 9, CURRENT_TIMESTAMP);
MERGE INTO CDBUSINESSTXTP (BUSINESS_TX_TP_CD, NAME, DESCRIPTION, TX_LOG_IND, TX_OBJECT_TP, LAST_UPDATE_DT) KEY (BUSINESS_TX_TP_CD) VALUES
  (92005, 'getCustomer', 'Reads a customer', 'N', 'I', CURRENT_TIMESTAMP);
INSERT INTO BUSINESSTXREQRESP (BUSTX_REQRESP_ID, BUSINESS_TX_TP_CD, APPLICATION, GROUP_NAME, REQ_RESP_IND, COLLECTION_IND, LAST_UPDATE_DT) VALUES
  (92005, 92005, 'DEMO', 'Customer', 'O', 'N', CURRENT_TIMESTAMP);
-- Rules of visibility: error reasons of the validations
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12023, 100, 'The constraint parameter type is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12023, 112, 'FVERR', 12023, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12024, 100, 'The constraint parameter value is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12024, 112, 'FVERR', 12024, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12028, 100, 'The entitlement constraint of the parameter does not exist.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12028, 112, 'FVERR', 12028, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12047, 100, 'The active indicator must be Y or N.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12047, 112, 'FVERR', 12047, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12055, 100, 'The entitlement rule name is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12055, 112, 'FVERR', 12055, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12059, 100, 'The application, group name and element name do not name a metadata element.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12059, 112, 'FVERR', 12059, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12061, 100, 'The group name and element name must be given with the application.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12061, 112, 'FVERR', 12061, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12064, 100, 'The constraint parameter type name is not valid.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12064, 112, 'FVERR', 12064, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12065, 100, 'The constraint parameter type code and name do not match.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12065, 112, 'FVERR', 12065, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12069, 100, 'The application, group name and element name of the associated attribute do not name a metadata element.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12069, 113, 'FVERR', 12069, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12070, 100, 'The application, group name and element name of the associated attribute are required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12070, 113, 'FVERR', 12070, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12071, 100, 'The associated attribute does not exist.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12071, 113, 'FVERR', 12071, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12079, 100, 'The associated object does not exist.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12079, 113, 'FVERR', 12079, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12081, 100, 'The constraint name is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12081, 112, 'FVERR', 12081, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12083, 100, 'The associated data key does not name an existing record.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12083, 112, 'FVERR', 12083, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12084, 100, 'The associated data type must be D, O or A.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12084, 112, 'FVERR', 12084, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12089, 100, 'The negate result indicator must be Y or N.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12089, 112, 'FVERR', 12089, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12093, 100, 'The expiry date cannot be in the future.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12093, 113, 'FVERR', 12093, 9, CURRENT_TIMESTAMP);

-- Event manager (em): the entities process controls may name, their event categories (category 3 has
-- expired), the names of event definitions, two contacts to attach process controls to, and the
-- events the event engine recorded for process action 1300101
MERGE INTO COMPONENTTYPE (COMPONENT_TYPE_ID, COMPON_TYPE_VALUE, DESCRIPTION, LAST_UPDATE_DT) KEY (COMPONENT_TYPE_ID) VALUES
  (4032, 'AdminEMComponent', 'Event manager', CURRENT_TIMESTAMP),
  (4033, 'ProcessControlBObj', 'Event manager process control', CURRENT_TIMESTAMP),
  (4034, 'ProcessActionBObj', 'Event manager process action', CURRENT_TIMESTAMP);
INSERT INTO PRODENTITY (PRODENTITY_ID, NAME) VALUES (1, 'CONTACT'), (2, 'CONTRACT');
INSERT INTO CDEVENTCAT (EVENT_CAT_CD, LANG_TP_CD, EXPIRY_DT) VALUES
  (1, 100, NULL), (2, 100, NULL), (3, 100, TIMESTAMP '2001-01-01 00:00:00');
INSERT INTO ENTITYEVENTCAT (ENTITYEVENTCAT_ID, PRODENTITY_ID, EVENT_CAT_CD) VALUES
  (11, 1, 1), (12, 1, 2), (13, 1, 3), (21, 2, 1);
INSERT INTO CDEVENTDEFTP (EVENTDEF_TP_CD, LANG_TP_CD, EVENT_NAME) VALUES
  (1, 100, 'Birthday reached'), (2, 100, 'Address changed');
MERGE INTO CONTACT (CONT_ID) KEY (CONT_ID) VALUES (1300001), (1300002), (1300003);
INSERT INTO EVENT (EVENT_ID, PROCESSACTION_ID, EVENTDEF_TP_CD, DESCRIPTION, NOTIF_EFFECT_DT, EVENT_TRIGGER, CREATED_DT, END_DT, LAST_UPDATE_DT, LAST_UPDATE_USER) VALUES
  (1300901, 1300101, 1, 'Contact reached the age of 18', TIMESTAMP '2024-03-01 00:00:00', 'EngineRun', TIMESTAMP '2024-02-28 10:00:00', NULL, TIMESTAMP '2024-02-28 10:00:00', 'engine'),
  (1300902, 1300101, 2, 'Contact moved', TIMESTAMP '2024-04-01 00:00:00', 'EngineRun', TIMESTAMP '2024-03-30 10:00:00', NULL, TIMESTAMP '2024-03-30 10:00:00', 'engine');
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES
  (17, 100, 'The date is not valid.'),
  (110, 100, 'No process control exists for this instance primary key.'),
  (774, 100, 'The inquiry level is not valid.'),
  (3501, 100, 'The entity name is required.'),
  (3502, 100, 'The instance primary key is required.'),
  (35701, 100, 'The process control could not be read.'),
  (35702, 100, 'The event definition type has no name in this language.'),
  (35703, 100, 'The process control could not be deleted.'),
  (35704, 100, 'The process action could not be deleted.'),
  (35705, 100, 'The process control could not be added.'),
  (35706, 100, 'The process action could not be added.'),
  (35707, 100, 'The process action could not be updated.'),
  (35708, 100, 'The process action could not be read.'),
  (35709, 100, 'The events of the process action could not be read.'),
  (35710, 100, 'The process actions could not be read.'),
  (35711, 100, 'The process action to update was not found.'),
  (35712, 100, 'The inquiry level is required.'),
  (35713, 100, 'The entity name is not a known entity.'),
  (35714, 100, 'No process control exists for this instance primary key and entity name.'),
  (35715, 100, 'A process control already exists for this business entity.'),
  (35716, 100, 'The existence of the business entity could not be checked.'),
  (35717, 100, 'The event category is required.'),
  (35718, 100, 'The event status must be 3 or 5.'),
  (35719, 100, 'The event status 2 is not allowed.'),
  (35720, 100, 'The process id is required.'),
  (35721, 100, 'The event category is not defined for the entity.'),
  (35722, 100, 'The entity has no such event category.'),
  (35723, 100, 'A process action already exists for this instance, entity and event category.'),
  (35724, 100, 'The event category has expired.'),
  (35726, 100, 'The events could not be deleted.'),
  (35727, 100, 'The event category must be a number.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES
  (17, 4033, 'FVERR', 17, 9, CURRENT_TIMESTAMP),
  (110, 4034, 'FVERR', 110, 9, CURRENT_TIMESTAMP),
  (774, 4032, 'FVERR', 774, 9, CURRENT_TIMESTAMP),
  (3501, 4033, 'FVERR', 3501, 9, CURRENT_TIMESTAMP),
  (3502, 4033, 'FVERR', 3502, 9, CURRENT_TIMESTAMP),
  (35701, 4032, 'READERR', 35701, 9, CURRENT_TIMESTAMP),
  (35702, 4032, 'FVERR', 35702, 9, CURRENT_TIMESTAMP),
  (35703, 4032, 'DELERR', 35703, 9, CURRENT_TIMESTAMP),
  (35704, 4032, 'DELERR', 35704, 9, CURRENT_TIMESTAMP),
  (35705, 4032, 'INSERR', 35705, 9, CURRENT_TIMESTAMP),
  (35706, 4032, 'INSERR', 35706, 9, CURRENT_TIMESTAMP),
  (35707, 4032, 'UPDERR', 35707, 9, CURRENT_TIMESTAMP),
  (35708, 4032, 'READERR', 35708, 9, CURRENT_TIMESTAMP),
  (35709, 4032, 'READERR', 35709, 9, CURRENT_TIMESTAMP),
  (35710, 4032, 'READERR', 35710, 9, CURRENT_TIMESTAMP),
  (35711, 4034, 'UPDERR', 35711, 9, CURRENT_TIMESTAMP),
  (35712, 4032, 'FVERR', 35712, 9, CURRENT_TIMESTAMP),
  (35713, 4033, 'FVERR', 35713, 9, CURRENT_TIMESTAMP),
  (35714, 4034, 'FVERR', 35714, 9, CURRENT_TIMESTAMP),
  (35715, 4033, 'FVERR', 35715, 9, CURRENT_TIMESTAMP),
  (35716, 4033, 'FVERR', 35716, 9, CURRENT_TIMESTAMP),
  (35717, 4034, 'FVERR', 35717, 9, CURRENT_TIMESTAMP),
  (35718, 4034, 'FVERR', 35718, 9, CURRENT_TIMESTAMP),
  (35719, 4034, 'FVERR', 35719, 9, CURRENT_TIMESTAMP),
  (35720, 4034, 'FVERR', 35720, 9, CURRENT_TIMESTAMP),
  (35721, 4034, 'FVERR', 35721, 9, CURRENT_TIMESTAMP),
  (35722, 4034, 'FVERR', 35722, 9, CURRENT_TIMESTAMP),
  (35723, 4034, 'FVERR', 35723, 9, CURRENT_TIMESTAMP),
  (35724, 4034, 'FVERR', 35724, 9, CURRENT_TIMESTAMP),
  (35726, 4032, 'DELERR', 35726, 9, CURRENT_TIMESTAMP),
  (35727, 4034, 'FVERR', 35727, 9, CURRENT_TIMESTAMP);

-- Federation (federator): protocol codes (3 has expired), the components and error reasons of
-- federated instances (4070), instance attributes (4071) and federated profiles (4069, 4079)
INSERT INTO CDPROTOCOLTP (PROTOCOL_TP_CD, NAME, ADAPTER_CLASS, EXPIRY_DT) VALUES
  (1, 'RMI', 'RMIFederationAdapter', NULL),
  (2, 'Web services', 'WebServicesFederationAdapter', NULL),
  (3, 'JMS', 'JMSFederationAdapter', TIMESTAMP '2001-01-01 00:00:00');
MERGE INTO COMPONENTTYPE (COMPONENT_TYPE_ID, COMPON_TYPE_VALUE, DESCRIPTION, LAST_UPDATE_DT) KEY (COMPONENT_TYPE_ID) VALUES
  (4069, 'DWLAdminFedProfileComponent', 'Federation', CURRENT_TIMESTAMP),
  (4070, 'DWLFederatedInstanceBObj', 'Federated instance', CURRENT_TIMESTAMP),
  (4071, 'DWLInstanceAttributeBObj', 'Federated instance attribute', CURRENT_TIMESTAMP),
  (4079, 'DWLFederatedProfileBObj', 'Federated profile', CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES
  (39201, 100, 'The federated instance could not be added.'),
  (39202, 100, 'The federated instance could not be updated.'),
  (39203, 100, 'No federated instance of this name was found, or it could not be read.'),
  (39204, 100, 'The federated profile could not be added.'),
  (39205, 100, 'The federated profile could not be updated.'),
  (39206, 100, 'The federated profile could not be read.'),
  (39207, 100, 'No federated profile of this name was found.'),
  (39208, 100, 'The record was changed by another user: its last update date does not match.'),
  (39301, 100, 'The federated instance name is required.'),
  (39303, 100, 'The protocol type is required.'),
  (39304, 100, 'The protocol type is not valid or has expired.'),
  (39305, 100, 'No federated instance of this name exists.'),
  (39306, 100, 'The local indicator must be Y or N.'),
  (39307, 100, 'None of the user profiles given exists.'),
  (39308, 100, 'None of the group profiles given exists.'),
  (39309, 100, 'The federated instance must name at least one existing user or group profile.'),
  (39402, 100, 'The instance attribute name is required.'),
  (39403, 100, 'The instance attribute value is required.'),
  (39705, 100, 'The inquire-as-of date is not valid.'),
  (40102, 100, 'The federated profile name is required.'),
  (40103, 100, 'The federated profile must name at least one federated instance.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES
  (39201, 4069, 'INSERR', 39201, 9, CURRENT_TIMESTAMP),
  (39202, 4069, 'UPDERR', 39202, 9, CURRENT_TIMESTAMP),
  (39203, 4069, 'READERR', 39203, 9, CURRENT_TIMESTAMP),
  (39204, 4069, 'INSERR', 39204, 9, CURRENT_TIMESTAMP),
  (39205, 4069, 'UPDERR', 39205, 9, CURRENT_TIMESTAMP),
  (39206, 4069, 'READERR', 39206, 9, CURRENT_TIMESTAMP),
  (39207, 4069, 'FVERR', 39207, 9, CURRENT_TIMESTAMP),
  (39208, 4069, 'UPDERR', 39208, 9, CURRENT_TIMESTAMP),
  (39301, 4070, 'FVERR', 39301, 9, CURRENT_TIMESTAMP),
  (39303, 4070, 'FVERR', 39303, 9, CURRENT_TIMESTAMP),
  (39304, 4070, 'FVERR', 39304, 9, CURRENT_TIMESTAMP),
  (39305, 4070, 'FVERR', 39305, 9, CURRENT_TIMESTAMP),
  (39306, 4070, 'FVERR', 39306, 9, CURRENT_TIMESTAMP),
  (39307, 4070, 'FVERR', 39307, 9, CURRENT_TIMESTAMP),
  (39308, 4070, 'FVERR', 39308, 9, CURRENT_TIMESTAMP),
  (39309, 4070, 'FVERR', 39309, 9, CURRENT_TIMESTAMP),
  (39402, 4071, 'FVERR', 39402, 9, CURRENT_TIMESTAMP),
  (39403, 4071, 'FVERR', 39403, 9, CURRENT_TIMESTAMP),
  (39705, 4079, 'FVERR', 39705, 9, CURRENT_TIMESTAMP),
  (40102, 4079, 'FVERR', 40102, 9, CURRENT_TIMESTAMP),
  (40103, 4079, 'FVERR', 40103, 9, CURRENT_TIMESTAMP);
-- Groupings (007/011 grouping): grouping types, error reasons and their texts
INSERT INTO CDGROUPINGTP (GROUPING_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, GROUP_CAT_TP_CD, GROUP_CAT_VALUE, LAST_UPDATE_DT) VALUES
  (1, 100, 'Household', 'Parties living at one address', 1, 'Party groups', CURRENT_TIMESTAMP),
  (2, 100, 'Campaign list', 'Parties a campaign addresses', 2, 'Marketing groups', CURRENT_TIMESTAMP),
  (3, 100, 'Product bundle', 'Products sold together', NULL, NULL, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5240, 100, 'The grouping could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5240, 123, 'INSERR', 5240, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5241, 100, 'The grouping could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5241, 123, 'UPDERR', 5241, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5242, 100, 'The groupings could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5242, 123, 'READERR', 5242, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5250, 100, 'The grouping association could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5250, 123, 'INSERR', 5250, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5252, 100, 'The key of the grouping is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5252, 123, 'READERR', 5252, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5253, 100, 'The grouping association could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5253, 123, 'UPDERR', 5253, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5254, 100, 'The grouping or grouping association could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5254, 123, 'READERR', 5254, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5255, 100, 'The business object of the grouping association could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5255, 123, 'READERR', 5255, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5263, 100, 'The stored grouping is not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5263, 123, 'UPDERR', 5263, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5270, 100, 'The grouping type is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5270, 123, 'FVERR', 5270, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5271, 100, 'The grouping type is not known.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5271, 123, 'DIERR', 5271, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5272, 100, 'The grouping name is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5272, 123, 'FVERR', 5272, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5273, 100, 'The entity name of the grouping is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5273, 123, 'FVERR', 5273, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5274, 100, 'The end date is before the start date.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5274, 123, 'FVERR', 5274, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5275, 100, 'The key of the record to update is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5275, 123, 'DIERR', 5275, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5276, 100, 'The grouping of the association is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5276, 123, 'FVERR', 5276, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5277, 100, 'The entity instance of the association is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5277, 123, 'FVERR', 5277, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5278, 100, 'The grouping of the association is not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5278, 123, 'DIERR', 5278, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (5279, 100, 'The entity instance is already in the grouping.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (5279, 123, 'DIERR', 5279, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (26401, 100, 'The grouping association could not be removed.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (26401, 123, 'DELERR', 26401, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (26601, 100, 'The grouping associations of the entity could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (26601, 123, 'READERR', 26601, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (26602, 100, 'The stored grouping association is not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (26602, 123, 'UPDERR', 26602, 9, CURRENT_TIMESTAMP);
-- Misc values, entity roles, access date values (007 values, entityrole, accessdatevalue): code tables
MERGE INTO CDMISCVALUECAT (MISCVALUE_CAT_CD, LANG_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) KEY (MISCVALUE_CAT_CD, LANG_TP_CD) VALUES
  (1, 100, 'Preferences', 'Preferences of the customer', CURRENT_TIMESTAMP),
  (2, 100, 'Notes', 'Notes on the customer', CURRENT_TIMESTAMP);
MERGE INTO CDMISCVALUETP (MISCVALUE_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, MISCVALUE_CAT_CD, LAST_UPDATE_DT) KEY (MISCVALUE_TP_CD, LANG_TP_CD) VALUES
  (1, 100, 'Preferred contact time', NULL, 1, CURRENT_TIMESTAMP),
  (2, 100, 'Preferred channel', NULL, 1, CURRENT_TIMESTAMP),
  (3, 100, 'Remark', NULL, 2, CURRENT_TIMESTAMP);
MERGE INTO CDMISCVALUEATTRTP (MISCVALUEATTR_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) KEY (MISCVALUEATTR_TP_CD, LANG_TP_CD) VALUES
  (1, 100, 'Day', NULL, CURRENT_TIMESTAMP),
  (2, 100, 'Hour', NULL, CURRENT_TIMESTAMP);
MERGE INTO CDPRIORITYTP (PRIORITY_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) KEY (PRIORITY_TP_CD, LANG_TP_CD) VALUES
  (1, 100, 'High', NULL, CURRENT_TIMESTAMP),
  (2, 100, 'Low', NULL, CURRENT_TIMESTAMP);
MERGE INTO CDSOURCEIDENTTP (SOURCE_IDENT_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) KEY (SOURCE_IDENT_TP_CD, LANG_TP_CD) VALUES
  (1, 100, 'Customer', NULL, CURRENT_TIMESTAMP),
  (2, 100, 'Agent', NULL, CURRENT_TIMESTAMP);
MERGE INTO CDROLECATTP (ROLE_CAT_CD, LANG_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) KEY (ROLE_CAT_CD, LANG_TP_CD) VALUES
  (1, 100, 'Organisation', NULL, CURRENT_TIMESTAMP);
MERGE INTO CDROLETP (ROLE_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, ROLE_CAT_CD, LAST_UPDATE_DT) KEY (ROLE_TP_CD, LANG_TP_CD) VALUES
  (1, 100, 'Manager', NULL, 1, CURRENT_TIMESTAMP),
  (2, 100, 'Member', NULL, 1, CURRENT_TIMESTAMP);
MERGE INTO CDENDREASONTP (END_REASON_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) KEY (END_REASON_TP_CD, LANG_TP_CD) VALUES
  (1, 100, 'Moved', NULL, CURRENT_TIMESTAMP);
-- Defaulted source values (010): two values an instance's source left out, and their images
INSERT INTO DEFAULTSOURCEVAL (DEFAULT_SRC_VAL_ID, ENTITY_NAME, INSTANCE_PK, COLUMN_NAME, SOURCE_VALUE, DEFAULT_VALUE, DESCRIPTION, SOURCE_IDENT_TP_CD, SOURCE_IDENTIFIER, LAST_UPDATE_DT, LAST_UPDATE_USER) VALUES
  (1, 'CONTACT', 5001, 'PREF_LANG_TP_CD', NULL, '100', 'Language not sent', 1, 'CRM', TIMESTAMP '2024-02-01 00:00:00', 'admin'),
  (2, 'CONTACT', 5001, 'CONTACT_METHOD', '', 'EMAIL', 'Contact method blank', 1, 'CRM', TIMESTAMP '2024-03-01 00:00:00', 'admin');
INSERT INTO H_DEFAULTSOURCEVAL (H_DEFAULT_SRC_VAL_, H_ACTION_CODE, H_CREATED_BY, H_CREATE_DT, H_END_DT, DEFAULT_SRC_VAL_ID, ENTITY_NAME, INSTANCE_PK, COLUMN_NAME, SOURCE_VALUE, DEFAULT_VALUE, DESCRIPTION, SOURCE_IDENT_TP_CD, SOURCE_IDENTIFIER, LAST_UPDATE_DT, LAST_UPDATE_USER) VALUES
  (11, 'I', 'admin', TIMESTAMP '2024-01-01 00:00:00', TIMESTAMP '2024-01-31 23:59:59', 1, 'CONTACT', 5001, 'PREF_LANG_TP_CD', NULL, '200', 'Language not sent', 1, 'CRM', TIMESTAMP '2024-01-01 00:00:00', 'admin'),
  (12, 'U', 'admin', TIMESTAMP '2024-02-01 00:00:00', NULL, 1, 'CONTACT', 5001, 'PREF_LANG_TP_CD', NULL, '100', 'Language not sent', 1, 'CRM', TIMESTAMP '2024-02-01 00:00:00', 'admin'),
  (13, 'I', 'admin', TIMESTAMP '2024-03-01 00:00:00', NULL, 2, 'CONTACT', 5001, 'CONTACT_METHOD', '', 'EMAIL', 'Contact method blank', 1, 'CRM', TIMESTAMP '2024-03-01 00:00:00', 'admin');
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11800, 100, 'The misc value could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11800, 1037, 'INSERR', 11800, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11801, 100, 'The misc value could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11801, 1037, 'UPDERR', 11801, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11810, 100, 'The misc value could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11810, 1037, 'READERR', 11810, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11812, 100, 'The misc values of the entity could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11812, 1037, 'READERR', 11812, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11814, 100, 'The key of the misc value to update is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11814, 1099, 'FVERR', 11814, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11815, 100, 'The misc value type is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11815, 1037, 'FVERR', 11815, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11816, 100, 'The misc value type is not valid.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11816, 1037, 'FVERR', 11816, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11820, 100, 'The source identifier type is not valid.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11820, 1037, 'FVERR', 11820, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11823, 100, 'The entity name of the misc value is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11823, 1037, 'FVERR', 11823, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11832, 100, 'The priority type is not valid.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11832, 1037, 'FVERR', 11832, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11836, 100, 'The start date of the misc value is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11836, 1037, 'FVERR', 11836, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11846, 100, 'The misc values of the category could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11846, 1037, 'READERR', 11846, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (11847, 100, 'The misc value category is not valid.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (11847, 1037, 'READERR', 11847, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (113, 100, 'The record belongs to another entity.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (113, 99, 'READERR', 113, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (25903, 100, 'The last update date is not a valid date.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (25903, 1037, 'FVERR', 25903, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (33401, 100, 'The misc value could not be deleted.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (33401, 1037, 'DELERR', 33401, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (12513, 100, 'The inquire-as-of date is not a valid date.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (12513, 99, 'READERR', 12513, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (25501, 100, 'The entity role could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (25501, 4020, 'READERR', 25501, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (25601, 100, 'The entity role could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (25601, 4020, 'INSERR', 25601, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (25701, 100, 'The entity roles of the context could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (25701, 4020, 'READERR', 25701, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (25801, 100, 'The entity role could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (25801, 1037, 'UPDERR', 25801, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (26701, 100, 'The entity role could not be deleted.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (26701, 4020, 'DELERR', 26701, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (26811, 100, 'The context entity name and instance of the entity role are required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (26811, 4020, 'FVERR', 26811, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (26812, 100, 'The entity name and instance of the role player are required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (26812, 4020, 'FVERR', 26812, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (26813, 100, 'The role type is missing or not valid.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (26813, 4020, 'DIERR', 26813, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (26814, 100, 'The end date of the entity role is before its start date.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (26814, 4020, 'FVERR', 26814, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (34801, 100, 'The access date value could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (34801, 4024, 'INSERR', 34801, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (34802, 100, 'The access date value could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (34802, 4024, 'UPDERR', 34802, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (34804, 100, 'The access date value could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (34804, 4024, 'READERR', 34804, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (34805, 100, 'The access date values of the entity could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (34805, 4024, 'READERR', 34805, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (34806, 100, 'The access date value to update is not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (34806, 4025, 'UPDERR', 34806, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (34811, 100, 'The entity name and instance of the access date value are required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (34811, 4024, 'FVERR', 34811, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (34812, 100, 'The column name of the access date value is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (34812, 4024, 'FVERR', 34812, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14400, 100, 'The type, name and value of misc value attribute 0 do not match.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14400, 1099, 'FVERR', 14400, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14401, 100, 'The type, name and value of misc value attribute 1 do not match.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14401, 1099, 'FVERR', 14401, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14402, 100, 'The type, name and value of misc value attribute 2 do not match.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14402, 1099, 'FVERR', 14402, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14403, 100, 'The type, name and value of misc value attribute 3 do not match.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14403, 1099, 'FVERR', 14403, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14404, 100, 'The type, name and value of misc value attribute 4 do not match.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14404, 1099, 'FVERR', 14404, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14405, 100, 'The type, name and value of misc value attribute 5 do not match.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14405, 1099, 'FVERR', 14405, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14406, 100, 'The type, name and value of misc value attribute 6 do not match.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14406, 1099, 'FVERR', 14406, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14407, 100, 'The type, name and value of misc value attribute 7 do not match.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14407, 1099, 'FVERR', 14407, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14408, 100, 'The type, name and value of misc value attribute 8 do not match.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14408, 1099, 'FVERR', 14408, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14409, 100, 'The type, name and value of misc value attribute 9 do not match.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14409, 1099, 'FVERR', 14409, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14410, 100, 'Misc value attribute 0 has a value but no type.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14410, 1099, 'FVERR', 14410, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14411, 100, 'Misc value attribute 1 has a value but no type.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14411, 1099, 'FVERR', 14411, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14412, 100, 'Misc value attribute 2 has a value but no type.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14412, 1099, 'FVERR', 14412, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14413, 100, 'Misc value attribute 3 has a value but no type.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14413, 1099, 'FVERR', 14413, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14414, 100, 'Misc value attribute 4 has a value but no type.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14414, 1099, 'FVERR', 14414, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14415, 100, 'Misc value attribute 5 has a value but no type.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14415, 1099, 'FVERR', 14415, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14416, 100, 'Misc value attribute 6 has a value but no type.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14416, 1099, 'FVERR', 14416, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14417, 100, 'Misc value attribute 7 has a value but no type.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14417, 1099, 'FVERR', 14417, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14418, 100, 'Misc value attribute 8 has a value but no type.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14418, 1099, 'FVERR', 14418, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (14419, 100, 'Misc value attribute 9 has a value but no type.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (14419, 1099, 'FVERR', 14419, 9, CURRENT_TIMESTAMP);
-- Batch management and specs: their components, error reasons and texts
MERGE INTO COMPONENTTYPE (COMPONENT_TYPE_ID, COMPON_TYPE_VALUE, DESCRIPTION, LAST_UPDATE_DT) KEY (COMPONENT_TYPE_ID) VALUES (1000241, 'BatchJobComponent', 'Batch jobs', CURRENT_TIMESTAMP);
MERGE INTO COMPONENTTYPE (COMPONENT_TYPE_ID, COMPON_TYPE_VALUE, DESCRIPTION, LAST_UPDATE_DT) KEY (COMPONENT_TYPE_ID) VALUES (2000003, 'BatchDaemonComponent', 'Batch daemons', CURRENT_TIMESTAMP);
MERGE INTO COMPONENTTYPE (COMPONENT_TYPE_ID, COMPON_TYPE_VALUE, DESCRIPTION, LAST_UPDATE_DT) KEY (COMPONENT_TYPE_ID) VALUES (4098, 'SpecComponent', 'Specs', CURRENT_TIMESTAMP);
MERGE INTO COMPONENTTYPE (COMPONENT_TYPE_ID, COMPON_TYPE_VALUE, DESCRIPTION, LAST_UPDATE_DT) KEY (COMPONENT_TYPE_ID) VALUES (4125, 'SpecUseComponent', 'Spec uses', CURRENT_TIMESTAMP);
MERGE INTO CDERRTYPETP (ERR_TYPE_CD, LANG_TP_CD, NAME, DESCRIPTION, LAST_UPDATE_DT) KEY (ERR_TYPE_CD, LANG_TP_CD) VALUES ('DELERR', 100, 'Delete error', NULL, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000019, 100, 'No job definition was found for the id.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000019, 1000241, 'READERR', 1000019, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000023, 100, 'No job definition was found for the category.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000023, 1000241, 'READERR', 1000023, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000027, 100, 'The job definition could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000027, 1000241, 'INSERR', 1000027, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000030, 100, 'The job definition could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000030, 1000241, 'UPDERR', 1000030, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000080, 100, 'No job instance was found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000080, 1000241, 'READERR', 1000080, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000088, 100, 'The job instance could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000088, 1000241, 'INSERR', 1000088, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000091, 100, 'The job instance could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000091, 1000241, 'UPDERR', 1000091, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000110, 100, 'No parameters were found for the job instance.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000110, 1000241, 'READERR', 1000110, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000176, 100, 'No progress report was found for the job instance.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000176, 1000241, 'READERR', 1000176, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000211, 100, 'No execution details were found for the job instance.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000211, 1000241, 'READERR', 1000211, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000301, 100, 'The job name is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000301, 1000241, 'FVERR', 1000301, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000302, 100, 'The job category is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000302, 1000241, 'FVERR', 1000302, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000303, 100, 'The job definition id is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000303, 1000241, 'FVERR', 1000303, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000304, 100, 'The job definition to update was not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000304, 1000241, 'FVERR', 1000304, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000305, 100, 'The record was not updated: another user changed it since its last update date.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000305, 1000241, 'UPDERR', 1000305, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000310, 100, 'The job definition of the job instance does not exist.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000310, 1000241, 'FVERR', 1000310, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000311, 100, 'The job status must be NEW, RUNNING, COMPLETED, FAILED or CANCELLED.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000311, 1000241, 'FVERR', 1000311, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000312, 100, 'A new job instance must have the status NEW.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000312, 1000241, 'FVERR', 1000312, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000313, 100, 'The job instance cannot change from its stored status to the given one.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000313, 1000241, 'FVERR', 1000313, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000314, 100, 'The job instance id is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000314, 1000241, 'FVERR', 1000314, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000315, 100, 'The job instance to update was not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000315, 1000241, 'FVERR', 1000315, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000316, 100, 'An execution detail needs a record key and the record status PROCESSED, ERROR or UNPROCESSED.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000316, 1000241, 'FVERR', 1000316, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000317, 100, 'Only a completed, failed or cancelled job instance can be purged.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000317, 1000241, 'DELERR', 1000317, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000318, 100, 'A job definition with new or running job instances cannot be purged.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000318, 1000241, 'DELERR', 1000318, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000319, 100, 'The record to purge was not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000319, 1000241, 'DELERR', 1000319, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000320, 100, 'The job instance parameter name is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000320, 1000241, 'FVERR', 1000320, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000321, 100, 'The inquiry level must be 0 or 1.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000321, 1000241, 'FVERR', 1000321, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (1000322, 100, 'The start or end date is not a valid date.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (1000322, 1000241, 'FVERR', 1000322, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (2000008, 100, 'No batch daemon was found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (2000008, 2000003, 'READERR', 2000008, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (2000011, 100, 'The batch daemon could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (2000011, 2000003, 'INSERR', 2000011, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (2000013, 100, 'The batch daemon could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (2000013, 2000003, 'UPDERR', 2000013, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (2000016, 100, 'The job instance could not be purged.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (2000016, 1000241, 'DELERR', 2000016, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (2000017, 100, 'The job definition could not be purged.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (2000017, 1000241, 'DELERR', 2000017, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (2000018, 100, 'The batch daemon could not be deleted.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (2000018, 2000003, 'DELERR', 2000018, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (2000019, 100, 'The batch daemons could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (2000019, 2000003, 'READERR', 2000019, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (2000020, 100, 'No error records were found for the restart of the job instance.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (2000020, 1000241, 'READERR', 2000020, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (2000021, 100, 'No unprocessed records were found for the restart of the job instance.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (2000021, 1000241, 'READERR', 2000021, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (2000031, 100, 'The batch daemon name is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (2000031, 2000003, 'FVERR', 2000031, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (2000032, 100, 'The batch daemon status must be STARTED or STOPPED.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (2000032, 2000003, 'FVERR', 2000032, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (2000033, 100, 'The batch daemon id is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (2000033, 2000003, 'FVERR', 2000033, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (2000034, 100, 'The batch daemon was not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (2000034, 2000003, 'FVERR', 2000034, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (2000035, 100, 'A started batch daemon cannot be deleted.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (2000035, 2000003, 'DELERR', 2000035, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (2000036, 100, 'The batch daemon was not updated: another user changed it since its last update date.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (2000036, 2000003, 'UPDERR', 2000036, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41401, 100, 'The spec name is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41401, 4098, 'FVERR', 41401, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41402, 100, 'The spec name space is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41402, 4098, 'FVERR', 41402, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41403, 100, 'The spec id is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41403, 4098, 'FVERR', 41403, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41404, 100, 'The spec could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41404, 4098, 'INSERR', 41404, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41405, 100, 'The spec to update was not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41405, 4098, 'FVERR', 41405, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41406, 100, 'The spec could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41406, 4098, 'UPDERR', 41406, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41408, 100, 'The record was not updated: another user changed it since its last update date.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41408, 4098, 'UPDERR', 41408, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41410, 100, 'The spec of the spec format does not exist.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41410, 4098, 'FVERR', 41410, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41411, 100, 'The spec format version is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41411, 4098, 'FVERR', 41411, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41412, 100, 'The start or end date is not valid, or the end comes before the start.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41412, 4098, 'FVERR', 41412, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41413, 100, 'The spec format id is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41413, 4098, 'FVERR', 41413, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41414, 100, 'The spec format to update was not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41414, 4098, 'FVERR', 41414, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41417, 100, 'The spec format could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41417, 4098, 'INSERR', 41417, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41419, 100, 'The spec format could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41419, 4098, 'UPDERR', 41419, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41420, 100, 'The spec format of the translation does not exist.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41420, 4098, 'FVERR', 41420, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41421, 100, 'The translation needs its language and its text.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41421, 4098, 'FVERR', 41421, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41422, 100, 'The spec format translation id is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41422, 4098, 'FVERR', 41422, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41423, 100, 'The spec format translation to update was not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41423, 4098, 'FVERR', 41423, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41553, 100, 'The spec format translation could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41553, 4098, 'INSERR', 41553, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (41555, 100, 'The spec format translation could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (41555, 4098, 'UPDERR', 41555, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (42901, 100, 'The entity spec use could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (42901, 4125, 'INSERR', 42901, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (42902, 100, 'The entity spec use could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (42902, 4125, 'UPDERR', 42902, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (42903, 100, 'No entity spec use was found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (42903, 4125, 'READERR', 42903, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (42906, 100, 'The entity spec uses could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (42906, 4125, 'READERR', 42906, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (42909, 100, 'No entity spec uses were found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (42909, 4125, 'READERR', 42909, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (42910, 100, 'The entity name and instance key are required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (42910, 4125, 'FVERR', 42910, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (42911, 100, 'The spec of the entity spec use does not exist.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (42911, 4125, 'FVERR', 42911, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (42912, 100, 'The start or end date is not valid, or the end comes before the start.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (42912, 4125, 'FVERR', 42912, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (42913, 100, 'The entity instance already uses this spec.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (42913, 4125, 'FVERR', 42913, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (42914, 100, 'The entity spec use id is required.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (42914, 4125, 'FVERR', 42914, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (42915, 100, 'The entity spec use to update was not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (42915, 4125, 'FVERR', 42915, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (42916, 100, 'The filter must be ACTIVE, INACTIVE or ALL.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (42916, 4125, 'FVERR', 42916, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (42917, 100, 'The inquiry needs an entity name and instance key, or a spec id.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (42917, 4125, 'FVERR', 42917, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (42918, 100, 'The entity spec use was not updated: another user changed it since its last update date.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (42918, 4125, 'UPDERR', 42918, 9, CURRENT_TIMESTAMP);
-- A transaction type condition value for the extension set example that runs in a transaction's steps.
INSERT INTO CDCONDITIONVALTP (COND_VAL_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, CONDITION_TP_CD, LAST_UPDATE_DT) VALUES
  (103, 100, 'getErrorReason', 'Transaction getErrorReason', 3, CURRENT_TIMESTAMP);
-- A transaction type condition value named as a component step, for the extension set example that runs at that step.
INSERT INTO CDCONDITIONVALTP (COND_VAL_TP_CD, LANG_TP_CD, NAME, DESCRIPTION, CONDITION_TP_CD, LAST_UPDATE_DT) VALUES
  (104, 100, 'getErrorReason_COMPONENT', 'The component step of getErrorReason', 3, CURRENT_TIMESTAMP);
-- Entity hierarchy roles (007 hierarchy): error reasons of the component
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (24901, 100, 'The entity hierarchy role could not be added.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (24901, 1045, 'INSERR', 24901, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (25001, 100, 'The entity hierarchy role could not be updated.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (25001, 1045, 'INSERR', 25001, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (25101, 100, 'The entity hierarchy role is not found.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (25101, 1045, 'READERR', 25101, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (25201, 100, 'The entity hierarchy role could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (25201, 1045, 'READERR', 25201, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (25301, 100, 'The entity hierarchy roles of the node could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (25301, 1045, 'READERR', 25301, 9, CURRENT_TIMESTAMP);
MERGE INTO CDERRMESSAGETP (ERR_MESSAGE_TP_CD, LANG_TP_CD, NAME) KEY (ERR_MESSAGE_TP_CD, LANG_TP_CD) VALUES (25401, 100, 'The entity hierarchy roles of the entity could not be read.');
MERGE INTO ERRREASON (ERR_REASON_TP_CD, COMPONENT_TYPE_ID, ERR_TYPE_CD, ERR_MESSAGE_TP_CD, ERR_SEVERITY_TP_CD, LAST_UPDATE_DT) KEY (ERR_REASON_TP_CD) VALUES (25401, 1045, 'READERR', 25401, 9, CURRENT_TIMESTAMP);
