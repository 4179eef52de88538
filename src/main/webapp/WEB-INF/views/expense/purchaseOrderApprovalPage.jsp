<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Approve a purchase order</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Approve a purchase order</h2>
<%@ include file="/WEB-INF/views/expense/_purchaseOrderDetails.jsp" %>
<c:choose>
<c:when test="${isApprovalUser}">
<form id="approvalForm">
	<input type="hidden" name="purchaseOrderId" value="${purchaseOrderBO.purchaseOrderId}" />
	<label><input type="radio" name="userActionTypeId" value="2" checked="checked" /> Approve</label>
	<label><input type="radio" name="userActionTypeId" value="3" /> Reject</label>
	<label>Comment <textarea name="userComment"></textarea></label>
	<button type="submit">Submit</button>
</form>
<script>
$("#approvalForm").submit(function(e) {
	e.preventDefault();
	$.post("${ctx}/ajaxexpense/approvalPurchaseOrderSubmit.htm", $(this).serialize(), function() {
		$("#approvalForm").replaceWith("<p>Your answer was saved.</p>");
	});
});
</script>
</c:when>
<c:otherwise><p>No answer of yours is awaited on this order.</p></c:otherwise>
</c:choose>
</body>
</html>
