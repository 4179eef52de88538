<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<h3>Shares held for <c:out value="${societyPropertyBO.propertyName}" /></h3>
<table id="shareHeldGrid"></table><div id="shareHeldGridPager"></div>
<button type="button" onclick="$('#propertyDetail').empty();">Close</button>
<script>
var shareHeldEditOptions = {editData: {iRegisterBOId: ${societyPropertyIRegisterBO.societyPropertyIRegisterId}},
	closeAfterAdd: true, closeAfterEdit: true, reloadAfterSubmit: true};
$("#shareHeldGrid").jqGrid({
	url: "${ctx}/ajaxsociety/showAllIRegisterShareHoldGrid.htm", postData: {iRegisterBOId: ${societyPropertyIRegisterBO.societyPropertyIRegisterId}},
	editurl: "${ctx}/ajaxsociety/saveIRegisterShareHoldGrid.htm", datatype: "json", mtype: "GET",
	colNames: ["Certificate number", "Number of shares", "Amount"],
	colModel: [{name: "shareCertificateNumber", sortable: false, editable: true, editrules: {required: true}},
		{name: "numberOfShares", sortable: false, editable: true, editrules: {required: true, integer: true}},
		{name: "shareAmount", sortable: false, editable: true, editrules: {required: true, number: true}}],
	rowNum: 10, pager: "#shareHeldGridPager", viewrecords: true
});
$("#shareHeldGrid").jqGrid("navGrid", "#shareHeldGridPager", {add: canEdit, edit: canEdit, del: false, search: false},
	shareHeldEditOptions, shareHeldEditOptions);
</script>
